/*
 * Zero-argument callback that captures an owner and a context and, when invoked, returns
 * DeferredOwner.computeDeferred applied to both.
 */
package app.core;

public class DeferredCall5 implements Function0 {

    public final DeferredOwner owner;
    public final DeferredContext context;

    public DeferredCall5(DeferredOwner owner, DeferredContext context) {
        this.owner = owner;
        this.context = context;
    }

    @Override
    public Object invoke() {
        return DeferredOwner.computeDeferred(this.owner, this.context);
    }
}
