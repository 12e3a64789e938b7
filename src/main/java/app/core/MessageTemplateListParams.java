/*
 * Immutable value holding options for listing message templates: a reverse flag, a page limit and
 * optional keys, with Kotlin-style defaults, value equality and a readable toString.
 */
package app.core;

import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class MessageTemplateListParams {
    public final boolean reverse;
    public final int limit;
    public final List keys;

    public MessageTemplateListParams() {
        // Mask 7 sets all three bits, giving reverse false, limit 20 and null keys.
        this(false, 0, null, 7, null);
    }

    public MessageTemplateListParams(boolean reverse) {
        this(reverse, 0, null, 6, null);
    }

    public MessageTemplateListParams(boolean reverse, int limit) {
        this(reverse, limit, null, 4, null);
    }

    /**
     * Unlike the shorter constructors, this one stores limit exactly as given, so passing 0 here
     * yields 0 rather than the default 20.
     */
    public MessageTemplateListParams(boolean reverse, int limit, List<String> keys) {
        this.reverse = reverse;
        this.limit = limit;
        this.keys = keys;
    }

    public /* synthetic */ MessageTemplateListParams(boolean reverse, int limit, List keys, int mask, DefaultConstructorMarker $constructor_marker) {
        // Each set bit in mask replaces one argument with its default: bit 1 turns reverse to
        // false, bit 2 turns limit to 20, bit 4 turns keys to null; mask 6, for example, keeps
        // reverse and defaults the rest.
        this((mask & 1) != 0 ? false : reverse, (mask & 2) != 0 ? 20 : limit, (mask & 4) != 0 ? null : keys);
    }

    public final List getKeys() {
        return this.keys;
    }

    public final int getLimit() {
        return this.limit;
    }

    public final boolean isReverse() {
        return this.reverse;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof MessageTemplateListParams)) {
            return false;
        }
        if (this.reverse != ((MessageTemplateListParams) other).reverse) {
            return false;
        }
        if (this.limit != ((MessageTemplateListParams) other).limit) {
            return false;
        }
        if (!Intrinsics.areEqual(this.keys, ((MessageTemplateListParams) other).keys)) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        int i = this.reverse ? 1 : 0;
        // Example: reverse true, limit 20 and null keys give (1 × 31 + 20) × 31 + 0 = 1581.
        return (((i * 31) + Integer.hashCode(this.limit)) * 31) + (this.keys == null ? 0 : this.keys.hashCode());
    }

    public String toString() {
        return "MessageTemplateListParams(reverse=" + this.reverse + ", limit=" + this.limit + ", keys=" + this.keys + ")";
    }
}
