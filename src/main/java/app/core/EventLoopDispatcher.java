/*
 * Base for dispatchers bound to one thread. Delayed resumes go to MainDispatcher, and wake-ups go
 * through the current EventLoopSnapshot when one is registered, otherwise through LockSupport.
 */
package app.core;

import java.util.concurrent.locks.LockSupport;

/** Base for event loops that run on a dedicated thread. */
public abstract class EventLoopDispatcher extends Scheduler3 {
  public abstract Thread getThread();

  public void scheduleResumeAfterDelay(long time, ResumeCallback continuation) {
    MainDispatcher.INSTANCE.schedule(time, continuation);
  }

  public final void unparkIfNotCurrent() {
    Thread thread = getThread();
    // No wake-up is sent when this is called from the loop's own thread.
    if (Thread.currentThread() != thread) {
      EventLoopSnapshot timeSource = EventLoopRegistry.getCurrent();
      if (timeSource != null) {
        timeSource.unpark(thread);
        return;
      }
      LockSupport.unpark(thread);
    }
  }
}
