/*
 * Holds a CallbackHolder together with an optional flexibility id and compares by value over both
 * fields; the id may be null. Both fields are public and mutable, and equals and hashCode read
 * them, so keep them unchanged while the object is a key in a hash-based collection. The Companion
 * object has no members of its own.
 */
package app.core;

public final class FlexibleUpperBound {
    public static final Companion Companion = new Companion(null);
    public CallbackHolder type;
    public String typeFlexibilityId;

    public FlexibleUpperBound(CallbackHolder type, String typeFlexibilityId) {
        Intrinsics.checkNotNullParameter(type, "type");
        this.type = type;
        this.typeFlexibilityId = typeFlexibilityId;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof FlexibleUpperBound)) {
            return false;
        }
        FlexibleUpperBound flexibleUpperBound = (FlexibleUpperBound) obj;
        if (!Intrinsics.areEqual(this.type, flexibleUpperBound.type)) {
            return false;
        }
        return Intrinsics.areEqual(this.typeFlexibilityId, flexibleUpperBound.typeFlexibilityId);
    }

    public int hashCode() {
        String flexibilityId = this.typeFlexibilityId;
        // A null id adds 0, so the hash is then just type.hashCode() * 31.
        return this.type.hashCode() * 31 + (flexibilityId == null ? 0 : flexibilityId.hashCode());
    }

    public String toString() {
        CallbackHolder callbackHolder = this.type;
        String flexibilityId = this.typeFlexibilityId;
        return "KmFlexibleTypeUpperBound(type=" + callbackHolder + ", typeFlexibilityId=" + flexibilityId + ")";
    }

    public static final class Companion {
        /**
         * The marker argument is ignored; this only delegates to the no-argument constructor.
         */
        public Companion(ConstructorMarker marker) {
            this();
        }

        public Companion() {
        }
    }
}
