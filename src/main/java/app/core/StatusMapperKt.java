/*
 * Maps each OperationStatus constant to the OperationState constant of the same name. Any other
 * constant makes the switch throw NoWhenBranchMatchedException.
 */
package app.core;

import kotlin.jvm.internal.Intrinsics;

import kotlin.NoWhenBranchMatchedException;

public abstract class StatusMapperKt {
    public static final OperationState toStatus(OperationStatus status) {
        // A null status fails here before the switch runs.
        Intrinsics.checkNotNullParameter(status, "<this>");
        switch(status) {
            case SUCCESS:
                return OperationState.SUCCESS;
            case PENDING:
                return OperationState.PENDING;
            case ERROR:
                return OperationState.ERROR;
            default:
                throw new NoWhenBranchMatchedException();
        }
    }
}
