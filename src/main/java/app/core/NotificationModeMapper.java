/*
 * Maps each MessageFilter2 constant to a lowercase string: ALL to "all", MUTED to "muted", UNMUTED
 * to "unmuted". toApiString is a plain alias.
 */
package app.core;

import kotlin.NoWhenBranchMatchedException;

public abstract class NotificationModeMapper {

    public static final String mapToApiString(MessageFilter2 messageFilter2) {
        // A null filter throws NullPointerException here, before any case is tried.
        switch (messageFilter2) {
            case ALL:
                return "all";
            case MUTED:
                return "muted";
            case UNMUTED:
                return "unmuted";
            // Only a constant not listed above reaches this branch, and it throws
            // NoWhenBranchMatchedException.
            default:
                throw new NoWhenBranchMatchedException();
        }
    }

    public static final String toApiString(MessageFilter2 messageFilter2) {
        return mapToApiString(messageFilter2);
    }
}
