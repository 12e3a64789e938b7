/*
 * Adapts a BindingHandler to UnaryCallback by casting each argument to Bindable and passing both
 * to BindingUtils.bind.
 */
package app.core;

public class FunctionAdapter5 implements UnaryCallback {
    public final BindingHandler function;

    public FunctionAdapter5(BindingHandler function) {
        this.function = function;
    }

    @Override
    public Object invoke(Object obj) {
        return BindingUtils.bind(this.function, (Bindable) obj);
    }
}
