/*
 * Names a coroutine by carrying a string in its context. All instances share the static key, so a
 * context holds at most one such element, and adding another replaces the earlier one. Two
 * elements are equal when their names are equal (compared null-safely), and toString prints, for
 * example, CoroutineName(worker) for the name worker.
 */
package app.core;

import kotlin.coroutines.AbstractCoroutineContextElement;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class CoroutineNameElement extends AbstractCoroutineContextElement {
    public static final CoroutineNameKey key = new CoroutineNameKey(null);
    public final String name;

    public CoroutineNameElement(String name) {
        super(key);
        this.name = name;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof CoroutineNameElement)) {
            return false;
        }
        if (Intrinsics.areEqual(this.name, ((CoroutineNameElement) other).name)) {
            return true;
        }
        return false;
    }

    public int hashCode() {
        return this.name.hashCode();
    }

    public final String getName() {
        return this.name;
    }

    public String toString() {
        return "CoroutineName(" + this.name + ")";
    }

    public static final class CoroutineNameKey implements CoroutineContext.Key {
        public CoroutineNameKey(DefaultConstructorMarker marker) {
            this();
        }

        public CoroutineNameKey() {
        }
    }
}
