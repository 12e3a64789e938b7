/*
 * Tracks a segment's lifetime in one atomically updated int, so pointer counts and cleaned-slot
 * counts change together. A segment counts as removable once that int equals getNumberOfSlots,
 * which means the pointer part is zero and every slot is cleaned, unless the segment is still the
 * tail.
 */
package app.core;

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;

public abstract class ConcurrentSegment extends LinkedNode implements Disposable {
    public static final AtomicIntegerFieldUpdater CLEANED_UPDATER = AtomicIntegerFieldUpdater.newUpdater(ConcurrentSegment.class, "cleanedAndPointers$volatile");
    public final long index;
    // Low 16 bits count cleaned slots, the bits above count pointers.
    private volatile int cleanedAndPointers$volatile;

    public abstract void cleanupSlot(int i, Throwable th, CoroutineContext coroutineContext);

    @Override
    public boolean isRemoved() {
        return getUpdater().get(this) == getNumberOfSlots() && !isTail();
    }

    public ConcurrentSegment(long j, ConcurrentSegment s, int i) {
        super(s);
        this.index = j;
        // Starts with i pointers and no cleaned slots; for example, i = 2 stores 2 << 16 = 131072.
        this.cleanedAndPointers$volatile = i << 16;
    }

    public abstract int getNumberOfSlots();

    public static final AtomicIntegerFieldUpdater getUpdater() {
        return CLEANED_UPDATER;
    }

    public final boolean decrementPointers() {
        // Subtracts one pointer (65536 = 1 << 16) and reports whether that made the segment
        // removable.
        return getUpdater().addAndGet(this, -65536) == getNumberOfSlots() && !isTail();
    }

    public final void incrementPointers() {
        // Adds one to the low 16 bits; when the total then equals the slot count, the segment
        // unlinks itself.
        if (getUpdater().incrementAndGet(this) == getNumberOfSlots()) {
            remove();
        }
    }

    public final boolean tryIncrementPointers() {
        AtomicIntegerFieldUpdater updater = getUpdater();
        int i;
        do {
            i = updater.get(this);
            // Refuses to add a pointer to a removable non-tail segment, and retries whenever
            // another thread changed the value between the read and the CAS.
            if (i == getNumberOfSlots() && !isTail()) {
                return false;
            }
        } while (!updater.compareAndSet(this, i, 65536 + i));
        return true;
    }
}
