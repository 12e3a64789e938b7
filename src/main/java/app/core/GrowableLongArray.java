/*
 * Collects long values in a backing array that grows on demand; build hands back a boxed copy
 * holding only the values counted by size.
 */
package app.core;

import java.util.Arrays;

public final class GrowableLongArray extends PrimitiveBuilder {
    public long[] data;
    public int size;

    public GrowableLongArray(long[] bufferWithData) {
        this.data = bufferWithData;
        this.size = LongArrayUtils.sizeOf(bufferWithData);
        ensureCapacity(10);
    }

    @Override
    public Object build() {
        return LongArrayUtils.box(toLongArray());
    }

    @Override
    public void ensureCapacity(int requiredCapacity) {
        if (LongArrayUtils.sizeOf(this.data) < requiredCapacity) {
            long[] current = this.data;
            // The new length is the larger of the request and twice the current length, so
            // repeated adds reallocate rarely; for example, a length of 10 and a request of 11
            // gives 20.
            long[] copyOf = Arrays.copyOf(current, MathUtils.max(requiredCapacity, LongArrayUtils.sizeOf(current) * 2));
            this.data = LongArrayUtils.wrap(copyOf);
        }
    }

    @Override
    public int getSize() {
        return this.size;
    }

    public final void add(long value) {
        PrimitiveBuilder.ensureCapacityDefault(this, 0, 1, null);
        long[] primitiveArray = this.data;
        // The value is written at the old size, so after the increment it sits at index size - 1.
        int i = getSize();
        this.size = i + 1;
        LongArrayUtils.set(primitiveArray, i, value);
    }

    public long[] toLongArray() {
        // Arrays.copyOf cuts the copy to getSize(), so the spare capacity is dropped and later
        // adds do not change the returned array.
        long[] copyOf = Arrays.copyOf(this.data, getSize());
        return LongArrayUtils.wrap(copyOf);
    }
}
