/*
 * A small result hierarchy for UI state. Idle is a field-less value shared through INSTANCE and
 * compared by identity. Success carries a non-null subject and text and compares by those values.
 * The marker constructor only delegates to the no-argument one.
 */
package app.core;

import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.internal.DefaultConstructorMarker;

public abstract class UiResult {

    public static final class Idle extends UiResult {
        /**
         * Idle does not override equals, so comparisons are by reference and only this shared
         * instance matches itself.
         */
        public static final Idle INSTANCE = new Idle();

        public Idle() {
            super(null);
        }
    }
    public static final class Success extends UiResult {
        public final String subject;
        public final String text;

        public Success(String subject, String text) {
            super(null);
            // Both strings are checked here, so equals, hashCode and the getters never meet a
            // null.
            Intrinsics.checkNotNullParameter(subject, "subject");
            Intrinsics.checkNotNullParameter(text, "text");
            this.subject = subject;
            this.text = text;
        }

        public final String getSubject() {
            return this.subject;
        }

        public final String getText() {
            return this.text;
        }

        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof Success)) {
                return false;
            }
            Success success = (Success) obj;
            if (!Intrinsics.areEqual(this.subject, success.subject)) {
                return false;
            }
            return Intrinsics.areEqual(this.text, success.text);
        }

        /**
         * Combines the two hashes with the usual 31 multiplier, consistent with equals.
         */
        public int hashCode() {
            return (this.subject.hashCode() * 31) + this.text.hashCode();
        }

        public String toString() {
            String subject = this.subject;
            String text = this.text;
            return "Success(subject=" + subject + ", text=" + text + ")";
        }
    }


    public UiResult() {
    }
    public UiResult(DefaultConstructorMarker defaultConstructorMarker) {
        this();
    }
}
