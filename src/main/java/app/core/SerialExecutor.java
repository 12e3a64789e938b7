/*
 * Runs submitted tasks one at a time, each on the executor given with it. execute starts a task
 * directly when none is running and otherwise queues it; lock guards the running flag and the
 * queue. Each task is wrapped in CloseAfterRunnable. scheduleNext starts the next queued task, or
 * clears running when the queue is empty.
 */
package app.core;

import java.util.ArrayDeque;
import java.util.Queue;
import java.util.concurrent.Executor;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.atomic.AtomicReference;

public class SerialExecutor {
	public final Object lock = new Object();
	public final Queue pending = new ArrayDeque();
	public final AtomicReference tail = new AtomicReference();
	public boolean running;

	public static AtomicReference getTail(SerialExecutor serialExecutor) {
		return serialExecutor.tail;
	}

	public static void triggerNext(SerialExecutor serialExecutor) {
		serialExecutor.scheduleNext();
	}

	public void execute(Executor executor, Runnable runnable) {
		synchronized (lock) {
			if (this.running) {
				this.pending.add(new ExecutorRunnable(executor, runnable, null));
				return;
			}
			this.running = true;
		}
		// Called outside the lock, so a slow executor.execute does not block other submitters.
		runTask(executor, runnable);
	}

	public final void scheduleNext() {
		ExecutorRunnable remove;
		synchronized (lock) {
			if (pending.isEmpty()) {
				this.running = false;
				return;
			}
			remove = (ExecutorRunnable) this.pending.remove();
		}
		runTask(remove.executor, remove.runnable);
	}

	public final void runTask(Executor executor, Runnable runnable) {
		CloseAfterRunnable closeAfterRunnable = new CloseAfterRunnable(this, runnable);
		try {
			executor.execute(closeAfterRunnable);
		} catch (RejectedExecutionException unused) {
			// A rejection drops that task and starts the next one, so running is not left true
			// with the queue stalled.
			scheduleNext();
		}
	}
}
