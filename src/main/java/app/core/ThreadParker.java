package app.core;

import java.util.concurrent.locks.LockSupport;

public abstract class ThreadParker {

    /**
     * Zero or negative nanos make LockSupport return without parking.
     */
    public static void parkNanosSafe(Object blocker, long nanos) {
        // Caps the timeout at a large upper bound before parking.
        long bounded = Math.min(nanos, 2147483647999999999L);
        LockSupport.parkNanos(blocker, bounded);
    }
}
