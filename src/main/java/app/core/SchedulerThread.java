/*
 * Runs tasks from a blocking queue on a named thread tied to Scheduler2, which supplies a shared
 * semaphore, a lock and worker or network slots. The thread first takes a semaphore permit, then
 * polls and runs tasks. When the queue is empty it marks the scheduler idle and waits up to 30
 * seconds for wakeUp. If the queue is still empty it terminates, releasing the permit, waking
 * waiters on the scheduler lock and clearing its own slot.
 */
package app.core;

import java.util.Queue;
import java.util.concurrent.BlockingQueue;

public final class SchedulerThread extends Thread {
    public final Scheduler2 scheduler;
    public final BlockingQueue taskQueue;
    public final Object lock = new Object();
    /**
     * Guarded by the scheduler lock and set once terminate has run, so later calls, such as the
     * one in run's finally block, do nothing.
     */
    public boolean terminated = false;

    public SchedulerThread(Scheduler2 scheduler, String name, BlockingQueue taskQueue) {
        super();
        this.scheduler = scheduler;
        Preconditions4.checkNotNull(name);
        Preconditions4.checkNotNull(taskQueue);
        this.taskQueue = taskQueue;
        setName(name);
    }

    public final void wakeUp() {
        synchronized (this.lock) {
            this.lock.notifyAll();
        }
    }

    public final void terminate() {
        final Scheduler2 scheduler = this.scheduler;
        synchronized (Scheduler2.getLock(scheduler)) {
            if (this.terminated) {
                return;
            }
            Scheduler2.getSemaphore(scheduler).release();
            Scheduler2.getLock(scheduler).notifyAll();
            // Only the slot still pointing to this thread is cleared; if neither slot does, a
            // warning is logged and the flag is still set.
            if (this == Scheduler2.getWorker(scheduler)) {
                Scheduler2.setWorker(scheduler, null);
            } else if (this == Scheduler2.getNetwork(scheduler)) {
                Scheduler2.setNetwork(scheduler, null);
            } else {
                scheduler.app.getLogger().getWarning().log("Current scheduler thread is neither worker nor network");
            }
            this.terminated = true;
        }
    }

    public final void logInterruption(InterruptedException e) {
        this.scheduler.app.getLogger().getError().log(String.valueOf(getName()).concat(" was interrupted"), e);
    }

    @Override
    public final void run() {
        boolean acquired = false;
        // An interruption is logged and the acquire retried, so tasks never run without a permit
        // held.
        while (!acquired) {
            try {
                Scheduler2.getSemaphore(this.scheduler).acquire();
                acquired = true;
            } catch (InterruptedException e) {
                logInterruption(e);
            }
        }
        try {
            // The starting priority is saved so that tasks flagged keepPriority get it back after
            // earlier tasks dropped to 10, Process.THREAD_PRIORITY_BACKGROUND.
            int threadPriority = android.os.Process.getThreadPriority(android.os.Process.myTid());
            while (true) {
                Queue queue = this.taskQueue;
                ScheduledTask scheduledTask = (ScheduledTask) queue.poll();
                if (scheduledTask != null) {
                    if (scheduledTask.keepPriority) {
                        android.os.Process.setThreadPriority(threadPriority);
                    } else {
                        android.os.Process.setThreadPriority(10);
                    }
                    scheduledTask.run();
                } else {
                    synchronized (this.lock) {
                        // Checking again under the lock keeps the thread from sleeping when a task
                        // was queued after the poll.
                        if (queue.peek() == null) {
                            Scheduler2.markIdle(this.scheduler);
                            try {
                                this.lock.wait(30000L);
                            } catch (InterruptedException e) {
                                logInterruption(e);
                            }
                        }
                    }
                    synchronized (Scheduler2.getLock(this.scheduler)) {
                        // This last check runs under the scheduler lock that terminate also takes,
                        // so the thread exits only if the queue is still empty then.
                        if (this.taskQueue.peek() == null) {
                            terminate();
                            return;
                        }
                    }
                }
            }
        } finally {
            // Also runs when a task throws, so the permit is released and the slot cleared; after
            // a normal exit the terminated flag makes it do nothing.
            terminate();
        }
    }
}
