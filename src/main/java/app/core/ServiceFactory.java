/*
 * Builds a ManagedService from the container's AuthComponent, ExecutorResolver and SdkContext,
 * looking each one up by class on every create call.
 */
package app.core;

public final class ServiceFactory implements ComponentFactoryContract {
    @Override
    public final Object create(DependencyContainer dependencyContainer) {
        return new ManagedService((AuthComponent) dependencyContainer.get(AuthComponent.class), (ExecutorResolver) dependencyContainer.get(ExecutorResolver.class), (SdkContext) dependencyContainer.get(SdkContext.class));
    }
}
