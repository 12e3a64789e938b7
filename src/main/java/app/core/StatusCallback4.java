/*
 * Forwards each Status it receives, unchanged, to the result sink given at construction.
 */
package app.core;

import com.google.android.gms.common.api.Status;

public final class StatusCallback4 extends StatusCallbackStub {
  public final StatusResultSink pendingResult;

  public StatusCallback4(StatusResultSink pendingResult) {
    super();
    this.pendingResult = pendingResult;
  }

  @Override
  public final void onResult(Status status) {
    this.pendingResult.setResult(status);
  }
}
