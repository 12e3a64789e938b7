/*
 * Keeps the target type, handler map, success and failure lazy values and interceptor list given
 * at construction. It forwards every proxied call, together with the proxy, method and arguments,
 * to Injector.handleInvocation and returns that result.
 */
package app.core;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.util.List;
import java.util.Map;

public class ProxyInvocationHandler implements InvocationHandler {

    public final Class type;
    public final Map handlers;
    public final LazyValue onSuccess;
    public final LazyValue onFailure;
    public final List interceptors;

    public ProxyInvocationHandler(
            Class type,
            Map handlers,
            LazyValue onSuccess,
            LazyValue onFailure,
            List interceptors
    ) {
        this.type = type;
        this.handlers = handlers;
        this.onSuccess = onSuccess;
        this.onFailure = onFailure;
        this.interceptors = interceptors;
    }

    /**
     * Holds no per-call state, so the same fields serve every invocation.
     */
    @Override
    public Object invoke(Object proxy, Method method, Object[] args) {
        return Injector.handleInvocation(type, handlers, onSuccess, onFailure, interceptors, proxy, method, args);
    }
}
