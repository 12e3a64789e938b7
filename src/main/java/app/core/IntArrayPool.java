/*
 * Adapts int arrays to the sized-array accessor: a fixed size of 4, element counts taken from the
 * array length, new zero-filled arrays, and a tag.
 */
package app.core;

public final class IntArrayPool implements SizedArrayAccessor<int[]> {
    @Override
    public int size() {
        return 4;
    }

    @Override
    public int indexOf(int[] array) {
        // Delegates to lengthOf, so the value reported is the array's length.
        return lengthOf(array);
    }

    public int lengthOf(int[] array) {
        return array.length;
    }

    @Override
    public int[] newArray(int size) {
        return new int[size];
    }

    @Override
    public String getTag() {
        return "IntegerArrayPool";
    }
}
