/*
 * Runs a coroutine's event loop on the calling thread until the coroutine completes, then returns
 * its result or rethrows its failure. joinBlocking processes queued events, parks for the delay
 * they report and repeats, while unparkWaiter wakes the stored thread when called from another
 * thread. The loop's use count is raised before the loop and lowered after it. When
 * EventLoopRegistry has a current snapshot, it receives the start, park, unpark and end calls.
 */
package app.core;

import java.util.concurrent.locks.LockSupport;

public final class BlockingCoroutine extends JobCoroutine {
	
   public final Thread thread;
   public final Scheduler3 eventLoop;

   public BlockingCoroutine(ContextChain parentContext, Thread thread, Scheduler3 eventLoop) {
      super(parentContext, true, true);
      this.thread = thread;
      this.eventLoop = eventLoop;
   }

   public final Object joinBlocking() {
      EventLoopSnapshot startSnapshot = EventLoopRegistry.current();
      if (startSnapshot != null) {
         startSnapshot.onLoopStart();
      }

      Object result;
      try {
         Scheduler3 loop = this.eventLoop;
         if (loop != null) {
        	Scheduler3.incrementUseCount$default(loop, false, 1, null);
         }

         try {
            long waitTime;
            while(true) {
               Scheduler3 currentLoop = this.eventLoop;
               if (currentLoop != null) {
                  waitTime = currentLoop.processNextEvent();
               } else {
                  // With no event loop, the thread parks with no time limit until unparkWaiter or
                  // an interrupt wakes it.
                  waitTime = Long.MAX_VALUE;
               }

               // Completion is checked only after events are processed, so pending events run
               // before the loop exits.
               if (this.isCompleted()) {
                  break;
               }

               EventLoopSnapshot parkSnapshot = EventLoopRegistry.current();
               if (parkSnapshot != null) {
                  parkSnapshot.parkNanos(this, waitTime);
               } else {
                  LockSupport.parkNanos(this, waitTime);
               }

               // An interrupt cancels the coroutine, but the loop keeps running until that
               // cancellation completes it.
               if (Thread.interrupted()) {
                  this.cancelCoroutine(new InterruptedException());
               }
            }
         } finally {
            Scheduler3 releasedLoop = this.eventLoop;
            if (releasedLoop != null) {
               Scheduler3.decrementUseCount$default(releasedLoop, false, 1, null);
            }

         }
      } finally {
         EventLoopSnapshot endSnapshot = EventLoopRegistry.current();
         if (endSnapshot != null) {
            endSnapshot.onLoopEnd();
         }

      }

      result = JobStates.unboxState(this.getState());
      CompletedExceptionally failure = result instanceof CompletedExceptionally ? (CompletedExceptionally)result : null;
      if (failure != null) {
         // The throw keyword lets the compiler see that the method ends here; sneakyThrow throws
         // the stored cause unchanged.
         throw sneakyThrow(failure.cause);
      } else {
         return result;
      }
   }

   @Override
   public boolean isScopedCoroutine() {
      return true;
   }

   @Override
   public void unparkWaiter(Object waiter) {
      // No unpark is needed when the waiting thread itself finishes the coroutine.
      if (!Intrinsics.areEqual(Thread.currentThread(), this.thread)) {
         Thread target = this.thread;
         EventLoopSnapshot snapshot = EventLoopRegistry.current();
         if (snapshot != null) {
            snapshot.unpark(target);
         } else {
            LockSupport.unpark(target);
         }
      }
   }

   // rethrows a checked throwable without declaring it
   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable cause) throws T {
      throw (T) cause;
   }
}
