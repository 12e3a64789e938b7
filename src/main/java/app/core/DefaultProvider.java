/*
 * Component factory that returns ReferenceCleaner.create() and ignores the container.
 */
package app.core;

public final class DefaultProvider implements ComponentFactoryContract {
    @Override
    public final Object provide(ComponentContainer componentContainer) {
        return ReferenceCleaner.create();
    }
}
