/*
 * Component factory whose create returns a RemoteServiceRegistry.Binding for Service.class, built
 * from what componentContainer.f(CommonLogSession.class) gives.
 */
package app.core;

public final class RegistrarFactory implements ComponentFactoryContract {
    @Override // app.core.ComponentFactoryContract
    public final Object create(ComponentContainer componentContainer) {
        return new RemoteServiceRegistry.Binding(Service.class, componentContainer.f(CommonLogSession.class));
    }
}
