/*
 * Provides null-tolerant equality and string rendering for byte, int, long and short arrays.
 * Equality delegates to java.util.Arrays.equals. Rendering wraps the array in the matching
 * UByteArrayCollection, UIntArrayCollection, ULongArrayCollection or UShortArrayCollection view.
 * It then joins that view with ListUtils3.joinToString, using separator ", ", prefix "[" and
 * postfix "]".
 */
package app.core;

import java.util.Arrays;

public class ArrayUtils2 extends UnsignedArraysBase {
    public static boolean byteArraysEqual(byte[] first, byte[] second) {
        // Two nulls compare equal, null never equals a non-null array, and otherwise lengths and
        // elements must match in order; the other three equality methods behave the same way.
        return Arrays.equals(first == null ? null : first, second == null ? null : second);
    }

    public static boolean intArraysEqual(int[] first, int[] second) {
        return Arrays.equals(first == null ? null : first, second == null ? null : second);
    }

    public static boolean longArraysEqual(long[] first, long[] second) {
        return Arrays.equals(first == null ? null : first, second == null ? null : second);
    }

    public static boolean shortArraysEqual(short[] first, short[] second) {
        return Arrays.equals(first == null ? null : first, second == null ? null : second);
    }

    public static String byteArrayToString(byte[] bytes) {
        String joined;
        // The assignment inside the condition runs only for a non-null array; a null array or a
        // null join result both yield the literal text "null".
        return (bytes == null || (joined = ListUtils3.joinToString(UByteArrayCollection.box(bytes), ", ", "[", "]", 0, null, null, 56, null)) == null) ? "null" : joined;
    }

    public static String intArrayToString(int[] ints) {
        String joined;
        return (ints == null || (joined = ListUtils3.joinToString(UIntArrayCollection.box(ints), ", ", "[", "]", 0, null, null, 56, null)) == null) ? "null" : joined;
    }

    public static String longArrayToString(long[] longs) {
        String joined;
        return (longs == null || (joined = ListUtils3.joinToString(ULongArrayCollection.box(longs), ", ", "[", "]", 0, null, null, 56, null)) == null) ? "null" : joined;
    }

    public static String shortArrayToString(short[] shorts) {
        String joined;
        return (shorts == null || (joined = ListUtils3.joinToString(UShortArrayCollection.box(shorts), ", ", "[", "]", 0, null, null, 56, null)) == null) ? "null" : joined;
    }
}
