/*
 * Pending result whose failed result is always the object given at construction, whatever Status
 * is reported.
 */
package app.core;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.BasePendingResult;

public final class FailedPendingResult extends BasePendingResult {

  public final Result5 failedResult;

  public FailedPendingResult(GoogleApiClient googleApiClient, Result5 result) {
    super(googleApiClient);
    this.failedResult = result;
  }

  @Override
  public final Result5 createFailedResult(Status status) {
    // The status argument is ignored, so every failure yields the same stored object.
    return this.failedResult;
  }
}
