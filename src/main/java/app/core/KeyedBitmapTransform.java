/*
 * Base for bitmap transforms that run with a coil3 Size inside a coroutine and whose identity is
 * their cache key alone. equals, hashCode and toString all read getCacheKey, and equals checks
 * only for KeyedBitmapTransform, so instances of two different subclasses with the same key
 * compare equal.
 */
package app.core;

import android.graphics.Bitmap;
import coil3.size.Size;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import kotlin.coroutines.Continuation;

public abstract class KeyedBitmapTransform {

    public abstract Object transform(Bitmap bitmap, Size size, Continuation continuation);

    public abstract String getCacheKey();

    @Override
    public String toString() {
        return Reflection.getOrCreateKotlinClass(getClass()).getSimpleName() + "(cacheKey=" + getCacheKey() + ')';
    }

    @Override
    public int hashCode() {
        // getCacheKey must not return null here, or this call throws NullPointerException.
        return this.getCacheKey().hashCode();
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else {
            return other instanceof KeyedBitmapTransform && Intrinsics.areEqual(this.getCacheKey(), ((KeyedBitmapTransform) other).getCacheKey());
        }
    }
}
