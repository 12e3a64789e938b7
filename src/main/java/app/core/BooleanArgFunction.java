/*
 * When invoked, passes the stored boolean and the argument, cast to Bindable, to
 * BindableActions.apply and returns its result.
 */
package app.core;

public class BooleanArgFunction implements UnaryCallback {

    public final boolean flag;

    public BooleanArgFunction(boolean flag) {
        this.flag = flag;
    }

    @Override
    public Object invoke(Object binding) {
        return BindableActions.apply(flag, (Bindable) binding);
    }
}
