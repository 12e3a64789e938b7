package app.core;

/**
 * The video loader's network helper, as DependencyModules registers it (nothing resolves it yet).
 */
public interface NetworkHelper {
}
