/*
 * Pairs an ApiKey with a TaskCompletionSource created fresh for each holder, so every holder
 * carries its own task to be completed for that key.
 */
package app.core;

import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.common.api.internal.ApiKey;

public final class TaskHolder {
  public final ApiKey client;
  public final TaskCompletionSource taskSource = new TaskCompletionSource<>();

  public TaskHolder(ApiKey client) {
    this.client = client;
  }

  public final ApiKey getClient() {
    return this.client;
  }

  public final TaskCompletionSource getTaskSource() {
    return this.taskSource;
  }
}
