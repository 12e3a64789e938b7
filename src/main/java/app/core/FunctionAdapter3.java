/*
 * Wraps a SignatureBuilder as a one-argument function: invoke casts its argument to
 * FunctionBuilder and returns what PluginEventHandler.handle gives for the pair.
 */
package app.core;

public class FunctionAdapter3 implements Function1 {
    public final SignatureBuilder delegate;

    public FunctionAdapter3(SignatureBuilder delegate) {
        this.delegate = delegate;
    }

    @Override
    public Object invoke(Object obj) {
        return PluginEventHandler.handle(this.delegate, (FunctionsBuilder.ClassBuilder.FunctionBuilder) obj);
    }
}
