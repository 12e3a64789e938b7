/*
 * Limits how many submitted tasks run at once on a shared coroutine executor. Each task is wrapped
 * together with the onTaskFinished listener, whose next() calls onTaskComplete. enqueue and
 * onTaskComplete are synchronized and share activeCount and the priority queue: a task starts
 * immediately when a slot is free and is queued otherwise. When a task finishes, the count drops
 * and one queued task, if any, starts.
 */
package app.core;

import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ThreadPoolExecutor;

public final class ThrottledExecutor implements BackgroundExecutor {
   public static final ThrottledExecutor.Companion Companion = new ThrottledExecutor.Companion(null);
   public static final ThreadPoolExecutor.AbortPolicy defaultRejectedHandler = new ThreadPoolExecutor.AbortPolicy();
   public int activeCount;
   public final int maxConcurrency;
   public final int maxQueueSize;
   public final RejectedExecutionHandler rejectedHandler;
   public final TaskFinishedListener onTaskFinished;
   public final RingBuffer queue;

   public ThrottledExecutor(int maxConcurrency) {
      // A defaults mask of 6 sets bits 2 and 4, so maxQueueSize becomes -1 (no queue cap) and the
      // AbortPolicy handler is used.
      this(maxConcurrency, 0, null, 6, null);
   }

   public ThrottledExecutor(int maxConcurrency, int maxQueueSize) {
      // A mask of 4 keeps the given queue size but substitutes the AbortPolicy handler.
      this(maxConcurrency, maxQueueSize, null, 4, null);
   }

   public ThrottledExecutor(int maxConcurrency, int maxQueueSize, RejectedExecutionHandler rejectedHandler) {
      Intrinsics.checkParameterIsNotNull(rejectedHandler, "rejectedHandler");
      this.maxQueueSize = maxQueueSize;
      this.rejectedHandler = rejectedHandler;
      this.queue = new RingBuffer();
      // A zero or negative concurrency is raised to 1 so at least one task can run.
      if (maxConcurrency <= 0) {
         maxConcurrency = 1;
      }

      this.maxConcurrency = maxConcurrency;
      this.onTaskFinished = new TaskFinishedListener() {
         @Override
         public void next() {
            ThrottledExecutor.this.onTaskComplete();
         }
      };
   }

   public ThrottledExecutor(int maxConcurrency, int maxQueueSize, RejectedExecutionHandler rejectedHandler, int defaultsMask, DefaultConstructorMarker marker) {
      this(maxConcurrency, (defaultsMask & 2) != 0 ? -1 : maxQueueSize, (defaultsMask & 4) != 0 ? defaultRejectedHandler : rejectedHandler);
   }

   public final void submitWithPriority(Runnable r, int priority) {
      Intrinsics.checkParameterIsNotNull(r, "r");
      this.enqueue(new PrioritizedRunnable(r, this.onTaskFinished), priority);
   }

   public final synchronized void enqueue(PrioritizedRunnable r, int priority) {
      Intrinsics.checkParameterIsNotNull(r, "r");
      // Only a positive maxQueueSize caps the queue, so 0 or -1 means no limit. The cap is checked
      // before free slots, so a full queue rejects a task even when a slot is free; with
      // AbortPolicy the rejection throws RejectedExecutionException.
      if (this.maxQueueSize > 0 && this.queue.size() >= this.maxQueueSize) {
         this.rejectedHandler.rejectedExecution(r, CoroutineExecutors.INSTANCE.getExecutor());
         return;
      }

      // Integer.MAX_VALUE priority bypasses the concurrency limit.
      if (this.activeCount < this.maxConcurrency || priority == Integer.MAX_VALUE) {
         // For example, with maxConcurrency 2 and activeCount 2, a task at priority 0 is queued,
         // while one at Integer.MAX_VALUE runs at once and activeCount becomes 3.
         this.runTask(r);
      } else {
         this.queue.put(r, priority);
      }
   }

   public final synchronized void onTaskComplete() {
      // Frees a slot, then starts at most one queued task. runTask ignores a null from take,
      // leaving activeCount unchanged.
      --this.activeCount;
      if (this.activeCount < this.maxConcurrency) {
         this.runTask((Runnable)this.queue.take());
      }
   }

   public final void runTask(Runnable r) {
      // This method is not synchronized itself; enqueue and onTaskComplete call it while holding
      // the instance lock, which guards activeCount.
      if (r != null) {
         ++this.activeCount;
         CoroutineExecutors.INSTANCE.getExecutor().execute(r);
      }
   }

   @Override
   public void execute(Runnable r) {
      Intrinsics.checkParameterIsNotNull(r, "r");
      // Plain execute submits at priority 0.
      this.enqueue(new PrioritizedRunnable(r, this.onTaskFinished), 0);
   }

   public static final class Companion {
      public Companion() {
      }

      public Companion(DefaultConstructorMarker marker) {
         this();
      }
   }
}
