/*
 * Shuts an executor down and blocks the calling thread until the executor has terminated. The
 * shared common pool and executors that are already terminated are left untouched. The wait
 * repeats in one-day slices until termination. An interrupt during the wait escalates to
 * shutdownNow once, and the interrupt is re-raised on the thread at the end.
 */
package app.core;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.ForkJoinPool;
import java.util.concurrent.TimeUnit;

public abstract class ExecutorServices {
    public static void shutdownAndAwait(ExecutorService executorService) {
        if (executorService == ForkJoinPool.commonPool() || executorService.isTerminated()) {
            return;
        }
        executorService.shutdown();
        boolean interrupted = false;
        boolean terminated = false;
        // Termination is the only way out of this loop; later interrupts are caught and the wait
        // simply continues.
        while (!terminated) {
            try {
                terminated = executorService.awaitTermination(1L, TimeUnit.DAYS);
            } catch (InterruptedException e) {
                // On the first interrupt, stop running tasks and keep waiting.
                if (!interrupted) {
                    executorService.shutdownNow();
                    interrupted = true;
                }
            }
        }
        if (interrupted) {
            // Catching InterruptedException cleared the thread's flag, so it is set again for the
            // caller to see.
            Thread.currentThread().interrupt();
        }
    }
}
