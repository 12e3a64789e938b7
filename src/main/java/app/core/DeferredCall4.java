/*
 * Holds a DeferredOwner.Target that invoke hands to provideDeferred as a no-argument function.
 */
package app.core;

public class DeferredCall4 implements Function0 {

    public final DeferredOwner.Target target;

    public DeferredCall4(DeferredOwner.Target target) {
        this.target = target;
    }

    @Override
    public Object invoke() {
        DeferredOwner.Target receiver = null;
        return receiver.provideDeferred(this.target);
    }
}
