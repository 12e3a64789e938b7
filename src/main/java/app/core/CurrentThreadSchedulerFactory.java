/*
 * Builds a Scheduler3 tied to whichever thread calls it, by wrapping Thread.currentThread() in a
 * ThreadHolder.
 */
package app.core;

import org.jetbrains.annotations.NotNull;

public abstract class CurrentThreadSchedulerFactory {
  @NotNull
  public static final Scheduler3 createCurrentThreadScheduler() {
    return new ThreadHolder(Thread.currentThread());
  }
}
