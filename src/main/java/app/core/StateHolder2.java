/*
 * Immutable pair of an enabled flag and a count, with a shared empty instance holding false and
 * zero.
 */
package app.core;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class StateHolder2 {
    public static final Companion Companion = new Companion(null);
    public static final StateHolder2 empty = new StateHolder2(false, 0);
    public final int count;
    public final boolean enabled;

    public final int getCount() {
        return this.count;
    }

    public final boolean isEnabled() {
        return this.enabled;
    }

    public static final class Companion {
        /**
         * The marker argument is ignored; this constructor only delegates to the no-argument one.
         */
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public Companion() {
        }
    }

    public StateHolder2(boolean enabled, int count) {
        this.enabled = enabled;
        this.count = count;
    }
}
