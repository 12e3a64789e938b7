/*
 * Callback bound to one Owner. It casts each argument to ProtoTypeData and passes it, with that
 * owner, to the static Owner.handleData, then returns the result.
 */
package app.core;

public class OwnerInvoker3 implements UnaryCallback {
    public final Owner owner;

    public OwnerInvoker3(Owner owner) {
        this.owner = owner;
    }

    @Override
    public Object invoke(Object obj) {
        return Owner.handleData(this.owner, (ProtoTypeData) obj);
    }
}
