package app.core;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;

public abstract class FutureUtils {

    /**
     * Calls {@link Future#get()}, but catches any {@link InterruptedException} that occurs and
     * re-interrupts the current thread before returning.
     */
    public static  Object getUninterruptibly(final Future future) throws ExecutionException {
        boolean interrupted;
        Object result;

        interrupted = false;
        try {
            while (true) {
                try {
                    result = future.get();
                    break;
                } catch (InterruptedException e) {
                    interrupted = true;
                }
            }
        } finally {
            if (interrupted) {
                Thread.currentThread().interrupt();
            }
        }

        return result;
    }
}
