/*
 * Sends a request over a Play services connection and links its result to a task. accept wraps the
 * stored client and the task completion source in a TaskResultCallback. It then submits that
 * callback to the connection's service together with the stored tag set.
 */
package app.core;

import com.google.android.gms.tasks.TaskCompletionSource;

public final class TaskCallbackRunner implements PairConsumer {
  public final TaskRequest client;
  
  public final TagSet callback;
  
  public TaskCallbackRunner(TaskRequest client, TagSet callback) {
    this.client = client;
    this.callback = callback;
  }
  
  public final void accept(Object connection, Object taskSource) {
    try {
      TaskResultCallback resultCallback = new TaskResultCallback(this.client, (TaskCompletionSource)taskSource);
      ((ServiceStub)((ClientConnectionImpl)connection).getService()).submitRequest(resultCallback, this.callback, null);
    } catch (Throwable thrown) {
      // Any failure is rethrown unchanged, including a ClassCastException from an argument of the
      // wrong type.
      throw sneakyRethrow(thrown);
    }
  }
  
  // Rethrows any throwable, checked ones included, without wrapping it
  private static <T extends Throwable> RuntimeException sneakyRethrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
