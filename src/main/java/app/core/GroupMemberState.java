/*
 * Member state enum with a lowercase text value for each constant, lookup from text, and a test
 * against a member list filter.
 */
package app.core;

import kotlin.NoWhenBranchMatchedException;
import kotlin.text.StringsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public enum GroupMemberState {
    NONE("none"),
    INVITED("invited"),
    JOINED("joined"),
    LEFT("left");

    public static final Companion Companion = new Companion(null);

    private final String value;

    GroupMemberState(String value) {
        this.value = value;
    }

    public final String getValue() {
        return value;
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public Companion() {
        }

        /**
         * Default-argument form: when mask value 2 is set, no default was given and NONE is used.
         */
        public static GroupMemberState fromValue$default(Companion companion, String str, GroupMemberState groupMemberState, int i, Object obj) {
            if ((i & 2) != 0) {
                groupMemberState = GroupMemberState.NONE;
            }
            return companion.fromValue(str, groupMemberState);
        }

        /**
         * Compares case-insensitively, so "Joined" yields JOINED. Text matching no constant
         * returns defaultValue, which must not be null.
         */
        public final GroupMemberState fromValue(String value, GroupMemberState defaultValue) {
            Intrinsics.checkNotNullParameter(defaultValue, "defaultValue");
            for (GroupMemberState state : GroupMemberState.values()) {
                if (StringsKt.equals(state.getValue(), value, true)) {
                    return state;
                }
            }
            return defaultValue;
        }
    }

    /**
     * The JOINED filter accepts only JOINED, and the three invited filters accept only INVITED.
     * ALL accepts every state, so NONE and LEFT pass only under ALL. For example, LEFT with
     * INVITED_BY_FRIEND gives false.
     */
    public final boolean matches$sendbird_release(MemberListFilter myMemberStateFilter) {
        Intrinsics.checkNotNullParameter(myMemberStateFilter, "myMemberStateFilter");
        switch (myMemberStateFilter) {
            case JOINED:
                return this == JOINED;
            case INVITED_BY_NON_FRIEND:
            case INVITED_BY_FRIEND:
            case INVITED:
                return this == INVITED;
            case ALL:
                return true;
            default:
                throw new NoWhenBranchMatchedException();
        }
    }
}
