/*
 * Describes a coroutine context key that also stands for a base key: matchesKey accepts either
 * this key or the stored base, and castElement narrows an element through the supplied safeCast
 * function.
 */
package app.core;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.coroutines.CoroutineContext;

public abstract class AbstractContextKey implements CoroutineContext.Key {

    public final CoroutineContext.Key baseKey;
    public final Function1 safeCast;

    public AbstractContextKey(CoroutineContext.Key baseKey, Function1 safeCast) {
        Intrinsics.checkNotNullParameter(baseKey, "baseKey");
        Intrinsics.checkNotNullParameter(safeCast, "safeCast");
        this.safeCast = safeCast;
        // One level of unwrapping is enough, because any AbstractContextKey passed in already
        // holds an unwrapped base, so baseKey is never itself an AbstractContextKey.
        if (baseKey instanceof AbstractContextKey) {
            baseKey = ((AbstractContextKey) baseKey).baseKey;  // unwrap nested keys
        }
        this.baseKey = baseKey;
    }

    public final boolean matchesKey(CoroutineContext.Key key) {
        Intrinsics.checkNotNullParameter(key, "key");
        return key == this || this.baseKey == key;
    }

    public final CoroutineContext.Element castElement(CoroutineContext.Element element) {
        Intrinsics.checkNotNullParameter(element, "element");
        return (CoroutineContext.Element) this.safeCast.invoke(element);
    }
}
