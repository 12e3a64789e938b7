/*
 * An abstract context element that holds one fixed, non-null key. Its fold, get, minusKey and plus
 * operations are all handed to ElementOps, with this element passed as the receiver.
 */
package app.core;

public abstract class AbstractCoroutineElement implements ContextChain.ContextElement {
    private final ContextChain.ContextKey key;

    public AbstractCoroutineElement(ContextChain.ContextKey key) {
        Intrinsics.checkNotNullParameter(key, "key");
        this.key = key;
    }

    @Override
    public <R> R fold(R initial, Function2 operation) {
        // Both the result here and the one in get are unchecked casts. A wrong type argument
        // therefore fails at the caller's use site, not inside this class.
        return (R) ElementOps.foldElement(this, initial, operation);
    }

    @Override
    public <E extends ContextChain.ContextElement> E get(ContextChain.ContextKey key) {
        return (E) ElementOps.getElement(this, key);
    }

    @Override
    public ContextChain.ContextKey getKey() {
        return this.key;
    }

    @Override
    public ContextChain minusKey(ContextChain.ContextKey key) {
        return ElementOps.minusElement(this, key);
    }

    @Override
    public ContextChain plus(ContextChain context) {
        return ElementOps.plusContext(this, context);
    }
}
