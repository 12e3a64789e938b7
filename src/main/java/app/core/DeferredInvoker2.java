/*
 * Captures a context and options and defers DeferredResolver.resolve until invoked. Each invoke
 * resolves again rather than reusing an earlier result.
 */
package app.core;

import kotlin.jvm.functions.Function0;

public class DeferredInvoker2 implements Function0 {
    public final ResolverContext context;
    public final Marker18 options;

    public DeferredInvoker2(ResolverContext context, Marker18 options) {
        this.context = context;
        this.options = options;
    }

    @Override
    public Object invoke() {
        return DeferredResolver.resolve(context, options);
    }
}
