/*
 * Growable list of primitive longs stored in an array that doubles when full, with bounds-checked
 * reads and an export trimmed to size.
 */
package app.core;

import java.util.Arrays;

public final class LongArrayList {
    public long[] values;
    public int size;

    public LongArrayList() {
        this(32);
    }

    public final void add(long value) {
        if (this.size == this.values.length) {
            // Capacity doubles when the array is full, so with the default of 32 the 33rd add
            // grows it to 64.
            this.values = Arrays.copyOf(this.values, this.size * 2);
        }
        long[] array = this.values;
        int index = this.size;
        this.size = index + 1;
        array[index] = value;
    }

    public final long get(int index) {
        if (index < 0 || index >= this.size) {
            throw new IndexOutOfBoundsException("Invalid index " + index + ", size is " + this.size);
        }
        return this.values[index];
    }

    public final int size() {
        return this.size;
    }

    public final long[] toArray() {
        // Copies only the first size elements, so unused capacity never appears in the result.
        return Arrays.copyOf(this.values, this.size);
    }

    public LongArrayList(int capacity) {
        this.values = new long[capacity];
    }
}
