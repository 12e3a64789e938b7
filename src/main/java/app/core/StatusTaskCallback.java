/*
 * Forwards a Status and its metadata to TaskResults together with the stored TaskCompletionSource;
 * the request passed to the constructor is not kept.
 */
package app.core;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class StatusTaskCallback extends StatusCallback3 {
  public final TaskCompletionSource completionSource;

  public StatusTaskCallback(TaskRequest request, TaskCompletionSource completionSource) {
    super();
    this.completionSource = completionSource;
  }

  @Override
  public final void onResult(Status status, Metadata metadata) {
    TaskResults.setResultOrException(status, metadata, completionSource);
  }
}
