/*
 * Member-list filter values with their wire strings, plus a variant that strips the _only suffix
 * for two entries and a lookup from a string that defaults to ALL.
 */
package app.core;

import kotlin.text.StringsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;

public enum MemberListFilter {
    ALL("all"),
    INVITED("invited_only"),
    INVITED_BY_FRIEND("invited_by_friend"),
    INVITED_BY_NON_FRIEND("invited_by_non_friend"),
    JOINED("joined_only");
    
    public static final Companion Companion = new Companion(null);
    private final String value;

    MemberListFilter(String value) {
        this.value = value;
    }

    public final String getValue() {
        return this.value;
    }

    public final String getValueWithoutOnly$sendbird_release() {
        // Only INVITED and JOINED change: "invited_only" becomes "invited" and "joined_only"
        // becomes "joined". INVITED_BY_FRIEND and the other entries return their value unchanged.
        switch (this) {
            case INVITED:
                return "invited";
            case JOINED:
                return "joined";
            default:
                return this.value;
        }
    }

    public static final class Companion {
        public Companion() {
        }

        /**
         * Used by the static Companion field, which passes null.
         */
        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        // Case-insensitive lookup; unknown values fall back to ALL.
        public final MemberListFilter fromValue(String value) {
            MemberListFilter[] values = MemberListFilter.values();
            int i = 0;
            Object next;
            while (true) {
                if (i >= values.length) {
                    next = null;
                    break;
                }
                next = values[i];
                // Compares against the wire value, not the constant name. "JOINED_ONLY" matches
                // JOINED, while "joined" matches nothing and gives ALL, as does null.
                if (StringsKt.equals(((MemberListFilter) next).getValue(), value, true)) {
                    break;
                }
                i++;
            }
            MemberListFilter memberListFilter = (MemberListFilter) next;
            return memberListFilter == null ? MemberListFilter.ALL : memberListFilter;
        }
    }
}
