package app.core;

import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

/**
 * Helpers that hand tasks to an [ExecutorService] only if it is
 * available for executing a new task.
 *
 * The availability is determined by a separate method [isServiceAvailable].
 * It helps us to avoid [RejectedExecutionException]
 * which arises when attempting to execute a new task
 * after [ExecutorService.shutdown] was called.
 */
public abstract class ExecutorsKt {

  /**
   * Tasks are dropped silently when the executor is unavailable, null or rejects them; the caller
   * gets no signal.
   */
  public static final void executeSafely(ExecutorService e, Runnable runnable) {
    try {
      if (isServiceAvailable(e)) {
        e.execute(runnable);
      }
    } catch (Exception ignored) {
    }
  }

  /**
   * Shutdown can occur between this check and the later call, so callers still catch the
   * rejection.
   */
  public static final boolean isServiceAvailable(ExecutorService e) {
    if (e.isShutdown() || e.isTerminated()) {
      Logger4.warn("isEnabled " + e +
              ": shutdown=" + e.isShutdown() +
              ", terminated=" +e.isTerminated()
      );
    }

    // State is queried again, so the result may differ from the values just logged.
    return !e.isShutdown() && !e.isTerminated();
  }

  /**
   * Submits a periodic action that becomes enabled first after the given
   * initial delay, and subsequently with the given period; that is executions
   * will commence after {@code initialDelay}, then {@code initialDelay + period},
   * then {@code initialDelay + 2 * period}, and so on.
   */
  public static final ScheduledFuture scheduleAtFixedRateSafely(ScheduledExecutorService scheduledExecutorService,
                                                      Runnable command, long initialDelay, long period, TimeUnit unit) {
    // Returns null when the executor is unavailable or scheduling throws; callers must handle
    // null.
    try {
      if (isServiceAvailable(scheduledExecutorService)) {
        return scheduledExecutorService.scheduleAtFixedRate(command, initialDelay, period, unit);
      }
    } catch (Exception ignored) {
    }
    return null;
  }

  /**
   * Creates and executes a one-shot action that becomes
   * enabled after the given delay.
   *
   * @param executorService The pool to which the task will be added
   * @param task            the function to execute
   * @param timeut          the time from now to delay execution
   * @param unit            the time unit of the delay parameter
   */
  public static final Future scheduleSafely(ScheduledExecutorService executorService, Callable task,
                                  long timeut, TimeUnit unit) {
    try {
      // A null executor returns null here; the other helpers reach null through the caught
      // NullPointerException.
      if (executorService != null && isServiceAvailable(executorService)) {
        return executorService.schedule(task, timeut, unit);
      }
    } catch (Exception ignored) {
    }
    return null;
  }

  /**
   * Shutdowns this [ExecutorService],
   * waiting certain [timeut] in milliseconds for its termination afterwards.
   *
   * Use this method if you have to attempt to stop your ExecutorService,
   * but have limited time on that period of work.
   */
  public static final void shutdownAndAwait(ExecutorService e, long timeut) {
    // Running and queued tasks may finish, but no new tasks are accepted.
    e.shutdown();
    try {
      boolean isTerminated = e.awaitTermination(timeut, TimeUnit.MILLISECONDS);
      if (!isTerminated)
        Logger4.warn("Timeout elapsed before termination. timeout: " + timeut + " ms");
    } catch (InterruptedException ex) {
      // An interruption is logged and the method returns normally.
      Logger4.logException(ex);
    }
  }

  /**
   * Calls [shutdownAndAwait], using a timeout of 100 ms when bit 0 of {@code mask} is set.
   */
  public static void shutdownAndAwait$default(ExecutorService e, long timeut, int mask, Object marker) {
    // Bit 0 set means the caller omitted timeut, e.g. mask 1 gives 100 ms whatever timeut holds.
    shutdownAndAwait(e, (mask & 1) != 0 ? 100L : timeut);
  }

  /**
   * Shuts this [ExecutorService] down immediately,
   * waiting certain [timeut] in milliseconds for its termination afterwards.
   *
   * Use thie method if you have to attempt to stop your ExecutorService,
   * but have limited time on that period of work.
   */
  public static final List shutdownNowAndAwait(ExecutorService e, long timeut) {
    // Interrupts running tasks and returns the queued tasks that never started.
    List runnables = e.shutdownNow();
    try {
      boolean isTerminated = e.awaitTermination(timeut, TimeUnit.MILLISECONDS);
      if (!isTerminated)
        Logger4.warn("Timeout elapsed before termination. timeout: " + timeut + " ms");
    } catch (InterruptedException ex) {
      Logger4.logException(ex);
    }
    return runnables;
  }

  /**
   * Calls [shutdownNowAndAwait], using a timeout of 100 ms when bit 0 of {@code mask} is set.
   */
  public static List shutdownNowAndAwait$default(ExecutorService e, long timeut, int mask, Object marker) {
    // Same rule as above: mask 1 selects 100 ms.
    return shutdownNowAndAwait(e, (mask & 1) != 0 ? 100L : timeut);
  }

  /**
   * Submits a value-returning task for execution and returns a Future
   * representing the pending results of the task. The Future's [get] method
   * will return the task's result upon successful completion.
   *
   * If you would like to immediately block waiting for a task, you can use
   * constructions of the form result = exec.submit(aCallable).get();
   *
   * Note: The execute of this method is safe, which shadows possible
   * [RejectedExecutionException]s for [ExecutorService]s already terminated.
   * In case of such a problem `null` would be returned instead.
   */
  public static final Future submitSafely(ExecutorService e, Callable task) {
    try {
      if (isServiceAvailable(e)) {
        return e.submit(task);
      }
    } catch (Exception ignored) {
    }
    return null;
  }

  /**
   * Same contract as the ExecutorService overload: null instead of an exception.
   */
  public static final Future submitSafely(ExecutorWrapper executorWrapper, Callable task) {
    try {
      if (isServiceAvailable(executorWrapper)) {
        return executorWrapper.submit(task);
      }
    } catch (Exception ignored) {

    }
    return null;
  }

  /**
   * Submits the task, or runs it directly on the calling thread when the executor
   * is missing or not available.
   *
   * @param e  the service to which the task will be submitted
   * @param op the task
   *
   * @return task Future or null in case of execution on-calling-thread
   */
  public static final Future submitOrRun(ExecutorService e, Callable op) {
    try {
      if (e == null) {
        // With no executor, the task runs synchronously on the calling thread.
        op.call();
        return null;
      }

      try {
        if (isServiceAvailable(e)) {
          return e.submit(op);
        }
      } catch (Exception unused) {
        // Any failure of the availability check or submit falls back to running the task inline.
      }
      op.call();
      return null;
    } catch (Throwable thrown) {
      // Rethrow exceptions from the task without declaring them.
      throw sneakyThrow(thrown);
    }
  }

  /**
   * Submits a callable to a newly created single-threaded executor,
   * which is shut down right after the submit.
   */
  public static final Future submitToNewSingleThread(ExecutorProvider2 provider, String threadNamePrefix, Callable call) {
    ExecutorService executor = provider.createSingleThreadExecutor(threadNamePrefix);
    // Shutting down right after submit still lets the task run, after which the thread ends.
    Future result = executor.submit(call);
    executor.shutdown();
    return result;
  }

  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    // The cast is erased, so the original throwable is thrown; the return type lets callers write
    // throw.
    throw (T) thrown;
  }
}
