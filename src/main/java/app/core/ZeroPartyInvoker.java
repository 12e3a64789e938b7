/*
 * Casts each argument to FunctionBuilder and passes it, with the target fixed at construction, to
 * PluginEventHandler.dispatch, returning that result.
 */
package app.core;

public class ZeroPartyInvoker implements UnaryCallback {
    public final String target;

    public ZeroPartyInvoker(String target) {
        this.target = target;
    }

    @Override
    public Object invoke(Object obj) {
        return PluginEventHandler.dispatch(this.target, (FunctionsBuilder.ClassBuilder.FunctionBuilder) obj);
    }
}
