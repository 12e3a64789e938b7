package app.core;

import javax.inject.Provider;

/**
 * Declares no members of its own and only adds this type to Provider.
 */
public interface Marker23 extends Provider {
}
