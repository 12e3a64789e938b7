/*
 * Wraps a ScheduledExecutorService so it can be used through the ExecutorWrapper base while still
 * offering the full scheduled-executor interface. Every method except close, schedule with a
 * Callable and track forwards straight to the wrapped service and returns its result unchanged.
 * Only schedule with a Callable goes through the base's executor, logs the call and records the
 * returned future in the base's tracked collection. Closing hands the wrapper to
 * ExecutorServices.shutdownAndAwait. The nested factory builds instances from a thread-name
 * prefix.
 */
package app.core;

import java.util.Collection;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public final class TrackedScheduledExecutor extends ExecutorWrapper implements ScheduledExecutorService, AutoCloseable {
   /**
    * Shared factory instance; the marker constructor just calls the no-argument one.
    */
   public static final TrackedScheduledExecutor.Factory FACTORY = new TrackedScheduledExecutor.Factory(null);
   /**
    * The same object is handed to the base constructor; forwarding methods call it directly, so
    * work sent through them is not tracked.
    */
   public final ScheduledExecutorService delegate;

   public TrackedScheduledExecutor(ScheduledExecutorService scheduledExecutorService) {
      super(scheduledExecutorService);
      this.delegate = scheduledExecutorService;
   }

   @Override
   public boolean awaitTermination(long timeout, TimeUnit unit) throws InterruptedException {
      return this.delegate.awaitTermination(timeout, unit);
   }

   @Override
   public void close() {
      // Passes this wrapper, not the delegate, to the shutdown helper, so the helper goes through
      // the wrapper's own methods.
      ExecutorServices.shutdownAndAwait(this);
   }

   @Override
   public void execute(Runnable task) {
      this.delegate.execute(task);
   }

   @Override
   public boolean isShutdown() {
      return this.delegate.isShutdown();
   }

   @Override
   public boolean isTerminated() {
      return this.delegate.isTerminated();
   }

   @Override
   public List invokeAll(Collection tasks) throws InterruptedException {
      return this.delegate.invokeAll(tasks);
   }

   @Override
   public Object invokeAny(Collection tasks) throws InterruptedException, ExecutionException {
      return this.delegate.invokeAny(tasks);
   }

   @Override
   public ScheduledFuture schedule(Runnable command, long delay, TimeUnit unit) {
      return this.delegate.schedule(command, delay, unit);
   }

   @Override
   public ScheduledFuture scheduleAtFixedRate(Runnable command, long initialDelay, long period, TimeUnit unit) {
      return this.delegate.scheduleAtFixedRate(command, initialDelay, period, unit);
   }

   @Override
   public ScheduledFuture scheduleWithFixedDelay(Runnable command, long initialDelay, long delay, TimeUnit unit) {
      return this.delegate.scheduleWithFixedDelay(command, initialDelay, delay, unit);
   }

   @Override
   public void shutdown() {
      this.delegate.shutdown();
   }

   @Override
   public List shutdownNow() {
      return this.delegate.shutdownNow();
   }

   @Override
   public Future submit(Runnable task) {
      return this.delegate.submit(task);
   }

   @Override
   public Future submit(Runnable task, Object result) {
      return this.delegate.submit(task, result);
   }

   @Override
   public Future submit(Callable task) {
      return this.delegate.submit(task);
   }

   @Override
   public Object invokeAny(Collection tasks, long timeout, TimeUnit unit) throws InterruptedException,
         ExecutionException, TimeoutException {
      return this.delegate.invokeAny(tasks, timeout, unit);
   }

   @Override
   public List invokeAll(Collection tasks, long timeout, TimeUnit unit) throws InterruptedException {
      return this.delegate.invokeAll(tasks, timeout, unit);
   }

   @Override
   public ScheduledFuture schedule(Callable callable, long delay, TimeUnit unit) {
      Intrinsics.checkNotNullParameter(callable, "callable");
      // Each call is logged at error level with the callable's toString, before any check runs.
      Logger4.e("submit callable: " + callable);
      // If the base's executor is not a ScheduledExecutorService, nothing is scheduled or tracked
      // and the caller receives null.
      if (!(this.getExecutorService() instanceof ScheduledExecutorService)) {
         return null;
      } else {
         ScheduledFuture future = ((ScheduledExecutorService) this.getExecutorService()).schedule(callable, delay, unit);
         Intrinsics.checkNotNullExpressionValue(future, "executorService.schedule(callable, delay, unit)");
         // The same future is tracked and returned, so the caller and the tracked collection share
         // it.
         return this.track(future);
      }
   }

   // Remembers the future in the wrapper's tracked collection so it can be handled later.
   public final ScheduledFuture track(ScheduledFuture future) {
      // Locking on the collection itself guards against concurrent adds; other code that touches
      // it must lock the same object.
      synchronized (this.getTrackedFutures()) {
         this.getTrackedFutures().add(future);
      }
      return future;
   }

   public static final class Factory {
      public Factory() {
      }

      public Factory(DefaultConstructorMarker marker) {
         this();
      }

      /**
       * Wraps a new scheduled executor from ExecutorProvider2 for the given prefix; a null prefix
       * throws.
       */
      public final TrackedScheduledExecutor create(String threadNamePrefix) {
         Intrinsics.checkNotNullParameter(threadNamePrefix, "threadNamePrefix");
         return new TrackedScheduledExecutor(ExecutorProvider2.INSTANCE.createScheduledExecutor(threadNamePrefix));
      }
   }
}
