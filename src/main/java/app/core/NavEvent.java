/*
 * A closed set of navigation events. Each event wraps one value that must not be null: either an
 * intent action or a destination screen. Two events are equal when they are the same subclass and
 * wrap equal values, so they can be compared or deduplicated by value. toString shows the wrapped
 * value.
 */
package app.core;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public abstract class NavEvent {
    public NavEvent() {
    }

    /**
     * The marker argument is ignored. Both subclasses pass null here, and this constructor only
     * delegates to the no-argument one.
     */
    public NavEvent(DefaultConstructorMarker marker) {
        this();
    }

    public static final class IntentEvent extends NavEvent {
        public final IntentAction intent;

        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof IntentEvent)) {
                return false;
            }
            // Intrinsics.areEqual treats two nulls as equal and otherwise uses equals on the
            // wrapped intent.
            return Intrinsics.areEqual(this.intent, ((IntentEvent) obj).intent);
        }

        public int hashCode() {
            // Matches equals by hashing only the wrapped intent; the constructor's null check
            // keeps this call from failing.
            return this.intent.hashCode();
        }

        public String toString() {
            return "Intent(intent=" + this.intent + ")";
        }

        public final IntentAction getIntent() {
            return this.intent;
        }

        public IntentEvent(IntentAction intentAction) {
            super(null);
            Intrinsics.checkNotNullParameter(intentAction, "intent");
            this.intent = intentAction;
        }
    }

    public static final class NavScreenEvent extends NavEvent {
        public final Destination screen;

        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof NavScreenEvent)) {
                return false;
            }
            // Equality depends only on the wrapped destination.
            return Intrinsics.areEqual(this.screen, ((NavScreenEvent) obj).screen);
        }

        public int hashCode() {
            return this.screen.hashCode();
        }

        public String toString() {
            return "NavScreen(screen=" + this.screen + ")";
        }

        public final Destination getScreen() {
            return this.screen;
        }

        /**
         * Throws right away if the destination is null, so hashCode and equals can use screen
         * without a null check.
         */
        public NavScreenEvent(Destination destination) {
            super(null);
            Intrinsics.checkNotNullParameter(destination, "screen");
            this.screen = destination;
        }
    }
}
