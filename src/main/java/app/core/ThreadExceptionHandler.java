/*
 * Sends each uncaught exception to the owner's error reporter, tagged with the thread name given
 * at construction; synchronized, so reports from several threads run one at a time.
 */
package app.core;

public final class ThreadExceptionHandler implements Thread.UncaughtExceptionHandler {
	public final Scheduler2 owner;

	  public final String threadName;

	  public ThreadExceptionHandler(Scheduler2 scheduler, String threadName) {
	    owner = scheduler;
	    Preconditions4.checkNotNull(threadName);
	    this.threadName = threadName;
	  }

	  @Override
	  public final synchronized void uncaughtException(Thread t, Throwable e) {
	    owner.container.getServices().getErrorReporter().report(threadName, e);
	  }
}
