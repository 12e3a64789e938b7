/*
 * Lets subclasses decorate a CoroutineContext. plus and minusKey run on the wrapped context, and
 * the result is re-wrapped through withDelegate, so the wrapper type survives context arithmetic.
 */
package app.core;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

/**
 * Forwards fold, get, equality and hash straight to the wrapped CoroutineContext.
 */
public abstract class ForwardingContext implements CoroutineContext {

    public final CoroutineContext delegate;

    public ForwardingContext(CoroutineContext delegate) {
        this.delegate = delegate;
    }

    // Creates a new instance around the given delegate; used by plus() and minusKey()
    public abstract ForwardingContext withDelegate(CoroutineContext original, CoroutineContext newDelegate);

    @Override
    public boolean equals(Object obj) {
        return Intrinsics.areEqual(this.delegate, obj);
    }

    @Override
    public Object fold(Object initial, Function2 operation) {
        return this.delegate.fold(initial, operation);
    }

    @Override
    public CoroutineContext.Element get(CoroutineContext.Key key) {
        return this.delegate.get(key);
    }

    @Override
    public int hashCode() {
        return this.delegate.hashCode();
    }

    @Override
    public CoroutineContext minusKey(CoroutineContext.Key key) {
        // The key is removed from the delegate first; withDelegate then receives both this wrapper
        // and the reduced context.
        return withDelegate(this, delegate.minusKey(key));
    }

    @Override
    public CoroutineContext plus(CoroutineContext context) {
        // Combining runs on the delegate, so ordering and key replacement follow its plus; the
        // result is then wrapped again.
        return withDelegate(this, delegate.plus(context));
    }

    @Override
    public String toString() {
        return "ForwardingCoroutineContext(delegate=" + this.delegate + ")";
    }
}
