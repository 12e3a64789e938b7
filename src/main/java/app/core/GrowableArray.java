/*
 * Index-addressed slots backed by an AtomicReferenceArray that is replaced by a larger copy when
 * set is called past its end. Reads past the end return null instead of throwing. The field is
 * volatile, so a thread reading it sees the replaced array.
 */
package app.core;

import java.util.concurrent.atomic.AtomicReferenceArray;

import kotlin.ranges.RangesKt;

public final class GrowableArray {
    private volatile AtomicReferenceArray<Object> array;

    public GrowableArray(int initialCapacity) {
        this.array = new AtomicReferenceArray<>(initialCapacity);
    }

    public final int size() {
        // Reports capacity, not the number of slots set; unset slots read as null.
        return this.array.length();
    }

    public final Object get(int index) {
        AtomicReferenceArray<Object> atomicReferenceArray = this.array;
        if (index < atomicReferenceArray.length()) {
            return atomicReferenceArray.get(index);
        }
        return null;
    }

    // Grows the backing array when the index lies beyond its end.
    public final void set(int index, Object value) {
        AtomicReferenceArray<Object> atomicReferenceArray = this.array;
        int length = atomicReferenceArray.length();
        if (index < length) {
            atomicReferenceArray.set(index, value);
            return;
        }
        // The new length is max(index + 1, 2 × length): length 4 with index = 5 gives 8, and with index = 20
        // gives 21.
        AtomicReferenceArray<Object> atomicReferenceArray2 = new AtomicReferenceArray<>(RangesKt.coerceAtLeast(index + 1, length * 2));
        // Existing slots are copied before the new value goes in, so earlier writes survive
        // growth.
        for (int j = 0; j < length; j++) {
            atomicReferenceArray2.set(j, atomicReferenceArray.get(j));
        }
        atomicReferenceArray2.set(index, value);
        // The new array is published only after copying and setting the value, so readers of the
        // field never see a half-filled copy.
        this.array = atomicReferenceArray2;
    }
}
