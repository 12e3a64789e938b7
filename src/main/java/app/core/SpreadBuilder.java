/*
 * Filled slots hold spread arrays and empty slots stand for the value at the same index in a plain
 * values array. totalSize gives the flat length, where a filled slot counts its array length and
 * an empty slot counts one. copyInto writes the flat result, and subclasses supply only sizeOf for
 * their array type.
 */
package app.core;

import kotlin.jvm.internal.Intrinsics;

/**
 * Collects up to {@code size} spread arguments and copies them, together with the plain values, into a result array.
 */
public abstract class SpreadBuilder {
    /**
     * Index of the next slot that add fills. setCount moves it directly.
     */
    public int count;
    public final int size;
    public final Object[] elements;

    public SpreadBuilder(int size) {
        this.size = size;
        this.elements = new Object[size];
    }

    public final void add(Object spreadArgument) {
        Intrinsics.checkNotNullParameter(spreadArgument, "spreadArgument");
        // Adding more than size arguments throws ArrayIndexOutOfBoundsException.
        elements[count++] = (spreadArgument);
    }

    public final int getCount() {
        return count;
    }

    public abstract int sizeOf(Object element);

    public final void setCount(int count) {
        this.count = count;
    }

    public final int totalSize() {
        int index = size - 1;
        int total = 0;
        if (index >= 0) {
            for (int i = 0; ; i++) {
                Object element = elements[i];
                // A null slot counts as one plain value.
                total += (element != null) ? sizeOf(element) : 1;
                if (i == index) {
                    return total;
                }
            }
        }
        return total;
    }

    /**
     * Example: with size 3, slots [null, [x, y], null] and values [a, _, c], the result is [a, x,
     * y, c], which matches totalSize 1 + 2 + 1 = 4.
     */
    public final Object copyInto(Object values, Object result) {
        Intrinsics.checkNotNullParameter(values, "values");
        Intrinsics.checkNotNullParameter(result, "result");
        int aPosition = 0;
        int resultPosition = 0;
        int lastIndex = size - 1;
        if (lastIndex >= 0) {
            for (int index = 0; ; index++) {
                Object value = elements[index];
                if (value != null) {
                    // Copies the plain values before this spread, taken from the same indices in
                    // values.
                    if (aPosition < index) {
                        int aLength = index - aPosition;
                        System.arraycopy(values, aPosition, result, resultPosition, aLength);
                        resultPosition += aLength;
                    }
                    int size = sizeOf(value);
                    System.arraycopy(value, 0, result, resultPosition, size);
                    resultPosition += size;
                    aPosition = index + 1;
                }
                if (index == lastIndex) {
                    break;
                }
            }
        }
        // Copies the plain values that follow the last spread.
        if (aPosition < size) {
            int aLength = size - aPosition;
            System.arraycopy(values, aPosition, result, resultPosition, aLength);
        }
        return result;
    }
}
