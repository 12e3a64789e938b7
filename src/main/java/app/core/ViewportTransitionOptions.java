/*
 * Immutable options for a viewport transition, holding only a maximum duration in milliseconds.
 * `Builder` supplies 3500 ms unless its field is changed before `build`. `equals`, `hashCode` and
 * `toString` depend on that one value.
 */
package app.core;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class ViewportTransitionOptions {
    public final long maxDurationMs;

    public ViewportTransitionOptions(long j, DefaultConstructorMarker defaultConstructorMarker) {
        this(j);
    }

    public final long getMaxDurationMs() {
        return this.maxDurationMs;
    }

    public ViewportTransitionOptions(long maxDurationMs) {
        this.maxDurationMs = maxDurationMs;
    }

    public static final class Builder {
        public long maxDurationMs = 3500L;

        public final ViewportTransitionOptions build() {
            return new ViewportTransitionOptions(this.maxDurationMs, (DefaultConstructorMarker) null);
        }
    }

    /**
     * A null argument fails the `instanceof` check and returns false. Otherwise two instances are
     * equal exactly when their durations match.
     */
    public boolean equals(Object obj) {
        boolean sameType = obj instanceof ViewportTransitionOptions;
        boolean equal = false;
        if (!sameType) {
            return false;
        }
        ViewportTransitionOptions viewportTransitionOptions = (ViewportTransitionOptions) obj;
        if (this.maxDurationMs == viewportTransitionOptions.maxDurationMs) {
            equal = true;
        }
        return equal;
    }

    public int hashCode() {
        return Long.hashCode(this.maxDurationMs);
    }

    public String toString() {
        return "DefaultViewportTransitionOptions(maxDurationMs=" + this.maxDurationMs + ")";
    }
}
