/*
 * Static factories wrap a double, float, int or long array in a new iterator of the matching
 * primitive type. Each one first checks that the array is not null and throws if it is.
 */
package app.core;

import kotlin.jvm.internal.Intrinsics;

public abstract class ArrayViews {
    public static final DoubleIteratorBase asDoubleArrayView(double[] array) {
        Intrinsics.checkNotNullParameter(array, "array");
        return new DoubleArrayIterator(array);
    }

    public static final FloatIteratorBase asFloatArrayView(float[] array) {
        Intrinsics.checkNotNullParameter(array, "array");
        return new FloatArrayIterator(array);
    }

    public static final IntIteratorBase asIntArrayView(int[] array) {
        Intrinsics.checkNotNullParameter(array, "array");
        return new IntArrayIterator(array);
    }

    public static final LongIteratorBase asLongArrayView(long[] array) {
        Intrinsics.checkNotNullParameter(array, "array");
        return new LongArrayIterator(array);
    }
}
