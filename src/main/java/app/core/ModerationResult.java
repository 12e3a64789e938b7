/*
 * Closed set of three moderation outcomes, each carrying a non-null message read through
 * getMessage. Each subclass compares only against its own type, so an Approved and a Rejected with
 * the same text are unequal. The hash depends on the message alone, so it can collide across
 * types.
 */
package app.core;

import kotlin.jvm.internal.DefaultConstructorMarker;

import kotlin.jvm.internal.Intrinsics;

public abstract sealed class ModerationResult {

    public ModerationResult() {
    }

    /**
     * Delegates to the no-arg constructor; each subclass calls it with null.
     */
    public ModerationResult(DefaultConstructorMarker defaultConstructorMarker) {
        this();
    }

    /**
     * Every subclass returns the message it was constructed with.
     */
    public abstract String getMessage();

    public static final class Approved extends ModerationResult {
        public final String message;

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            // This exact-type check is what separates outcomes that carry identical messages.
            if (!(obj instanceof Approved)) {
                return false;
            }
            Approved approved = (Approved) obj;
            return Intrinsics.areEqual(this.message, approved.message);
        }

        @Override
        public int hashCode() {
            // message is never null here, since the constructor rejects null.
            return this.message.hashCode();
        }

        @Override
        public String toString() {
            String message = this.message;
            return "Approved(message=" + message + ")";
        }

        public Approved(String message) {
            super(null);
            // Checked before assignment, so message, and with it hashCode and getMessage, is never
            // null.
            Intrinsics.checkNotNullParameter(message, "message");
            this.message = message;
        }

        @Override
        public String getMessage() {
            return this.message;
        }
    }

    /**
     * Same shape as Approved; only the type and the toString label differ.
     */
    public static final class Rejected extends ModerationResult {
        public final String message;

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof Rejected)) {
                return false;
            }
            Rejected rejected = (Rejected) obj;
            return Intrinsics.areEqual(this.message, rejected.message);
        }

        @Override
        public int hashCode() {
            return this.message.hashCode();
        }

        @Override
        public String toString() {
            String message = this.message;
            return "Rejected(message=" + message + ")";
        }

        public Rejected(String message) {
            super(null);
            Intrinsics.checkNotNullParameter(message, "message");
            this.message = message;
        }

        @Override
        public String getMessage() {
            return this.message;
        }
    }

    /**
     * Third variant with the same fields and contracts, labeled Pending in toString.
     */
    public static final class Pending extends ModerationResult {
        public final String message;

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof Pending)) {
                return false;
            }
            Pending pending = (Pending) obj;
            return Intrinsics.areEqual(this.message, pending.message);
        }

        @Override
        public int hashCode() {
            return this.message.hashCode();
        }

        @Override
        public String toString() {
            String message = this.message;
            return "Pending(message=" + message + ")";
        }

        public Pending(String message) {
            super(null);
            Intrinsics.checkNotNullParameter(message, "message");
            this.message = message;
        }

        @Override
        public String getMessage() {
            return this.message;
        }
    }
}
