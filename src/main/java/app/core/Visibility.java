/*
 * Value type for a visibility setting, with VISIBLE and NONE as shared constants.
 */
package app.core;

public final class Visibility implements ClipValue {
    public static final Companion COMPANION = new Companion(null);
    public static final Visibility VISIBLE = new Visibility("visible");
    public static final Visibility NONE = new Visibility("none");
    public final String value;

    /**
     * Equality and hashCode use only the string, so new Visibility("none") equals NONE and hashes
     * the same.
     */
    public boolean equals(Object obj) {
        return (obj instanceof Visibility) && Intrinsics.areEqual(getValue(), ((Visibility) obj).getValue());
    }

    @Override
    public String getValue() {
        return this.value;
    }

    public int hashCode() {
        return getValue().hashCode();
    }

    public String toString() {
        return "Visibility(value=" + getValue() + ')';
    }

    public Visibility(String str) {
        this.value = str;
    }

    public static final class Companion {
        public Companion() {
        }

        /**
         * Overload that takes a default-constructor marker, ignores it and delegates; COMPANION is
         * built through it.
         */
        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }
}
