/*
 * Adapts an action callback to the one-argument callback form: each invoke casts its argument to
 * ActionHost.Argument and passes it, with the stored host and callback, to
 * ActionHost.invokeAction.
 */
package app.core;

/**
 * Function that forwards its argument to {@link ActionHost#invokeAction}.
 */
public class ActionInvoker implements UnaryCallback {
    public final ActionHost owner;
    public final ActionCallback callback;

    public ActionInvoker(ActionHost owner, ActionCallback callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public Object invoke(Object arg) {

        // A value that is not an ActionHost.Argument fails here with ClassCastException before
        // invokeAction runs.
        return ActionHost.invokeAction(owner, callback, (ActionHost.Argument) arg);
    }
}
