package app.core;

import kotlin.Function;

/**
 * Adds no members; it gives kotlin's Function a separate type only.
 */
public interface ChangeListener extends Function {
}
