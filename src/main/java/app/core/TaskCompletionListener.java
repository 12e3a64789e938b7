package app.core;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

/** Removes its completion source from the owner's pending tasks once the task completes. */
public final class TaskCompletionListener implements OnCompleteListener {
  public final ApiCallVisitor owner;
  public final TaskCompletionSource source;

  public TaskCompletionListener(ApiCallVisitor owner, TaskCompletionSource source) {
    this.owner = owner;
    this.source = source;
  }

  @Override
  public final void onComplete(Task task) {
    ApiCallVisitor.getPendingTasks(this.owner).remove(source);
  }
}
