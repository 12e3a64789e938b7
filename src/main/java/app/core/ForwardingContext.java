package app.core;

/**
 * Forwards fold, get, equality and hash straight to the wrapped ContextChain.
 */
public abstract class ForwardingContext implements ContextChain {

    public final ContextChain delegate;

    public ForwardingContext(ContextChain delegate) {
        this.delegate = delegate;
    }

    // Creates a new instance around the given delegate; used by plus() and minusKey()
    public abstract ForwardingContext withDelegate(ContextChain original, ContextChain newDelegate);

    @Override
    public boolean equals(Object obj) {
        return Intrinsics.g(this.delegate, obj);
    }

    @Override
    public Object fold(Object initial, Function2 operation) {
        return this.delegate.fold(initial, operation);
    }

    @Override
    public ContextChain.Element get(ContextChain.ContextKey key) {
        return this.delegate.get(key);
    }

    @Override
    public int hashCode() {
        return this.delegate.hashCode();
    }

    @Override
    public ContextChain minusKey(ContextChain.ContextKey key) {
        // The result is rewrapped through withDelegate, so plus and minusKey keep the forwarding
        // layer instead of returning the bare delegate.
        return withDelegate(this, delegate.minusKey(key));
    }

    @Override
    public ContextChain plus(ContextChain context) {
        return withDelegate(this, delegate.plus(context));
    }

    @Override
    public String toString() {
        return "ForwardingCoroutineContext(delegate=" + this.delegate + ")";
    }
}
