/*
 * Maps each work state to a message status: PENDING becomes SCHEDULED and SENT becomes SUCCEEDED,
 * while FAILED and CANCELED keep their names. Any other constant throws
 * NoWhenBranchMatchedException.
 */
package app.core;

import kotlin.NoWhenBranchMatchedException;

public abstract class WorkStatusMapper {
    public static final MessageStatus2 toState(WorkState workState) {
        Intrinsics.checkNotNullParameter(workState, "<this>");
        switch (workState) {
            case PENDING:
                return MessageStatus2.SCHEDULED;
            case SENT:
                return MessageStatus2.SUCCEEDED;
            case FAILED:
                return MessageStatus2.FAILED;
            case CANCELED:
                return MessageStatus2.CANCELED;
            default:
                throw new NoWhenBranchMatchedException();
        }
    }
}
