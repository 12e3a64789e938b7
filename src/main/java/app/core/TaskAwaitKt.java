/*
 * Suspends a coroutine until a Play services Task finishes, then returns its result or throws its
 * failure. A task that is already complete is answered at once without suspending. Otherwise a
 * cancellable continuation is resumed from a completion listener, and an optional token source is
 * cancelled when the coroutine is cancelled.
 */
package app.core;

import com.google.android.gms.tasks.CancellationTokenSource;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import java.util.concurrent.CancellationException;

public abstract class TaskAwaitKt {
  public static final Object awaitTask(Task task, Continuation<? super Object> completion) {
    return awaitTaskCancellable(task, (CancellationTokenSource)null, completion);
  }

  public static final Object awaitTaskCancellable(final Task task, final CancellationTokenSource source, Continuation<? super Object> completion) {
    // The exception is checked before cancellation, so a completed task that has an exception
    // throws that exception.
    if (task.isComplete()) {
      Exception exception = task.getException();
      if (exception != null) {
        // sneakyThrow rethrows the task's checked exception without wrapping it; the outer throw
        // is never reached because sneakyThrow always throws.
        throw TaskAwaitKt.<RuntimeException>sneakyThrow(exception);
      }
      if (task.isCanceled()) {
        throw new CancellationException("Task " + task + " was cancelled normally.");
      }
      return task.getResult();
    }

    // Wraps the intercepted completion, so a resume goes through the coroutine's interceptor.
    CancellableContinuationImpl continuationImpl = new CancellableContinuationImpl(CoroutineIntrinsicsJvm.intercepted(completion), 1);
    final CancellableContinuation cont = (CancellableContinuation)continuationImpl;
    continuationImpl.initCancellability();
    // The direct executor runs the listener on whichever thread completes the task.
    task.addOnCompleteListener(DirectExecutor.INSTANCE, (OnCompleteListener)(new OnCompleteListener() {
       @Override
       public final void onComplete(Task completedTask) {
          Exception failure = completedTask.getException();
          if (failure != null) {
             Continuation continuation = cont;
             continuation.resumeWith(ResultValue.of(ResultKt.createFailure(failure)));
          } else if (completedTask.isCanceled()) {
             // A cancelled task cancels the continuation with no cause, so the suspended caller
             // sees a CancellationException.
             CancellableContinuation.DefaultImpls.cancel$default(cont, (Throwable)null, 1, (Object)null);
          } else {
             Continuation continuation = cont;
             continuation.resumeWith(ResultValue.of(completedTask.getResult()));
          }
       }
    }));
    if (source != null) {
       continuationImpl.invokeOnCancellation((Function1)(new Function1() {
          public final void cancelSource(Throwable it) {
             source.cancel();
          }

          @Override
          public Object invoke(Object cause) {
             this.cancelSource((Throwable)cause);
             return Unit.INSTANCE;
          }
       }));
    }

    // Returns the suspended marker unless the listener has already resumed the continuation, in
    // which case the value is returned or the failure thrown.
    Object result = continuationImpl.getResult();
    if (result == CoroutineSupport.getCoroutineSuspended()) {
       ContinuationUtilsKt.probeCoroutineSuspended(completion);
    }

    return result;
  }

  // Rethrows a checked exception without declaring it
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
