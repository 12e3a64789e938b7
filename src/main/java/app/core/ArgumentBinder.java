/*
 * Adapts BindingOwner.bind to a one-argument callback by binding the stored owner to each
 * BindingOwner.Argument passed to invoke.
 */
package app.core;

public class ArgumentBinder implements UnaryCallback {
    public final BindingOwner owner;

    public ArgumentBinder(final BindingOwner owner) {
        this.owner = owner;
    }

    @Override
    public Object invoke(Object arg) {
        return  BindingOwner.bind(owner, (BindingOwner.Argument) arg);
    }
}
