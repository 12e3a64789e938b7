/*
 * Adapts a builder-supplied call into a task operation: construction passes the features, query
 * flag and code to TaskCall, and execution hands the client and completion source to the builder's
 * call.
 */
package app.core;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class ApiTaskOperation extends TaskCall {
  public final TaskCall.Builder operation;

  public ApiTaskOperation(TaskCall.Builder operation, DeviceFeature[] features, boolean query, int code) {
    super(features, query, code);
    this.operation = operation;
  }

  /**
   * Looks up the call through TaskCall.Builder.getCall for the stored builder on every run, so the
   * builder alone decides what work is done.
   */
  @Override
  public final void execute(Api.AnyClient apiClient, TaskCompletionSource taskCompletionSource) {
    TaskCall.Builder.getCall(this.operation)
        .accept(apiClient, taskCompletionSource);
  }
}
