/*
 * Builds an AuthComponent from the KitContext held in the given dependency container.
 */
package app.core;

public final class AuthComponentFactory implements ComponentFactoryContract {
    @Override
    public final Object createService(DependencyContainer container) {
        return new AuthComponent((KitContext) container.get(KitContext.class));
    }
}
