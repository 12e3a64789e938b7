package app.core;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public abstract class AbstractContextKey implements ContextChain.ContextKey {

    public final ContextChain.ContextKey baseKey;
    public final Function1 safeCast;

    public AbstractContextKey(ContextChain.ContextKey baseKey, Function1 safeCast) {
        Intrinsics.checkNotNullParameter(baseKey, "baseKey");
        Intrinsics.checkNotNullParameter(safeCast, "safeCast");
        this.safeCast = safeCast;
        // One level of unwrapping is enough because a nested key already unwrapped its own base in
        // its constructor. As a result, baseKey is never an AbstractContextKey.
        if (baseKey instanceof AbstractContextKey) {
            baseKey = ((AbstractContextKey) baseKey).baseKey;  // unwrap nested keys
        }
        this.baseKey = baseKey;
    }

    public final boolean matchesKey(ContextChain.ContextKey key) {
        Intrinsics.checkNotNullParameter(key, "key");
        return key == this || this.baseKey == key;
    }

    public final ContextChain.Element castElement(ContextChain.Element element) {
        Intrinsics.checkNotNullParameter(element, "element");
        return (ContextChain.Element) this.safeCast.invoke(element);
    }
}
