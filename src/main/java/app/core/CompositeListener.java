package app.core;

import kotlin.Function;

/**
 * Adds no members; it only gives kotlin's Function a separate type name.
 */
public interface CompositeListener extends Function {
}
