/*
 * Lock2 implementation that forwards lock and unlock to a wrapped java.util.concurrent Lock.
 */
package app.core;

import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

public class LockWrapper implements Lock2 {
    public final Lock lock;

    public LockWrapper() {
        this(null, 1, null);
    }

    public LockWrapper(Lock lock) {
        Intrinsics.checkNotNullParameter(lock, "lock");
        this.lock = lock;
    }

    public final Lock getLock() {
        return this.lock;
    }

    @Override
    public void lock() {
        this.lock.lock();
    }

    @Override
    public void unlock() {
        this.lock.unlock();
    }

    public LockWrapper(Lock lock, int i, DefaultConstructorMarker defaultConstructorMarker) {
        // Bit 1 of the mask marks the lock as omitted, so the no-argument constructor, which
        // passes 1, gets a new ReentrantLock.
        this((i & 1) != 0 ? new ReentrantLock() : lock);
    }
}
