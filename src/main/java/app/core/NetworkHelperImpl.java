package app.core;

/**
 * The NetworkHelper DependencyModules builds on each lookup.
 */
public final class NetworkHelperImpl implements NetworkHelper {
}
