package app.core;

/**
 * createScope takes a configuration function and returns a KoinApplication; get returns a
 * KoinScope.
 */
public interface ComponentProvider {
    KoinApplication createScope(Function1 arg0);

    KoinScope get();
}
