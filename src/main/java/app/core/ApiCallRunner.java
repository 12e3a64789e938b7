/*
 * Runs one wrapped API call against a connected client and reports failures back into it as a
 * Status. execute passes the client's getClient() value to the call's run and turns any
 * RuntimeException into onException. onException builds a Status with code 10 from the exception,
 * while onFailure passes a given Status straight through. register hands the call and flag to the
 * visitor's track.
 */
package app.core;

import android.os.DeadObjectException;
import android.util.Log;

import com.google.android.gms.common.api.Status;

public final class ApiCallRunner extends ApiCallBase {
  public final com.google.android.gms.common.api.internal.a method;

  public ApiCallRunner(int i, com.google.android.gms.common.api.internal.a apiMethod) {
    super(i);
    this.method = (com.google.android.gms.common.api.internal.a) Preconditions4.checkNotNull(apiMethod, "Null methods are not runnable.");
  }

  @Override
  public final void onFailure(Status status) {
    // An IllegalStateException thrown while reporting is logged and swallowed, so the failure path
    // itself never throws it.
    try {
      method.setFailedResult(status);
    } catch (IllegalStateException e) {
      Log.w("ApiCallRunner", "Exception reporting failure", e);
    }
  }

  @Override
  public final void onException(Exception exc) {
    // Example: an IllegalArgumentException with message "bad" becomes Status(10,
    // "IllegalArgumentException: bad").
    Status status = new Status(10, exc.getClass().getSimpleName() + ": " + exc.getLocalizedMessage());
    try {
      method.setFailedResult(status);
    } catch (IllegalStateException e) {
      Log.w("ApiCallRunner", "Exception reporting failure", e);
    }
  }

  @Override
  public final void execute(ConnectionClient client) throws DeadObjectException {
    try {
      method.run(client.getClient());
    } catch (RuntimeException e) {
      onException(e);
    }
  }

  @Override
  public final void register(ApiCallVisitor visitor, boolean z) {
    visitor.track(method, z);
  }
}
