/*
 * Wraps an already-known outcome in a PendingResult whose result is set before it is returned. A
 * Result5 goes into a FailedPendingResult and a Status goes into a StatusPendingResult.
 */
package app.core;

import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.BasePendingResult;

public abstract class PendingResults {
    public static PendingResult createResult(Result5 result, com.google.android.gms.common.api.c apiClient) {
        Preconditions4.checkNotNull(result, "Result must not be null");
        // Throws when getStatus().t() returns true, so only results for which it is false get
        // wrapped.
        Preconditions4.checkArgument(!result.getStatus().t(), "Status code must not be SUCCESS");
        BasePendingResult basePendingResult = new FailedPendingResult(apiClient, result);
        basePendingResult.setResult(result);
        return basePendingResult;
    }

    public static PendingResult createStatusResult(Status status, com.google.android.gms.common.api.c apiClient) {
        Preconditions4.checkNotNull(status, "Result must not be null");
        BasePendingResult basePendingResult = new StatusPendingResult(apiClient);
        basePendingResult.setResult(status);
        return basePendingResult;
    }
}
