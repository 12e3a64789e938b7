package app.core;

import java.util.concurrent.atomic.AtomicReferenceArray;

import kotlin.ranges.RangesKt;

public final class GrowableArray {
    private volatile AtomicReferenceArray<Object> array;

    public GrowableArray(int i) {
        this.array = new AtomicReferenceArray<>(i);
    }

    /**
     * Reports capacity, not how many slots have been set.
     */
    public final int size() {
        return this.array.length();
    }

    public final Object get(int i) {
        AtomicReferenceArray<Object> atomicReferenceArray = this.array;
        // Indexes past the end read as null instead of throwing.
        if (i < atomicReferenceArray.length()) {
            return atomicReferenceArray.get(i);
        }
        return null;
    }

    // Grows the backing array when the index lies beyond its end.
    public final void set(int i, Object obj) {
        AtomicReferenceArray<Object> atomicReferenceArray = this.array;
        int length = atomicReferenceArray.length();
        if (i < length) {
            atomicReferenceArray.set(i, obj);
            return;
        }
        // The new length is max(i + 1, 2 × length): length 4 with i = 5 gives 8, and with i = 20
        // gives 21.
        AtomicReferenceArray<Object> atomicReferenceArray2 = new AtomicReferenceArray<>(RangesKt.coerceAtLeast(i + 1, length * 2));
        for (int j = 0; j < length; j++) {
            atomicReferenceArray2.set(j, atomicReferenceArray.get(j));
        }
        atomicReferenceArray2.set(i, obj);
        // Readers keep using the old array until this volatile write publishes the filled copy.
        this.array = atomicReferenceArray2;
    }
}
