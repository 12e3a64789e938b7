/*
 * Zeroes a range of a byte or int array by copying from a shared zero array, at most 1024 elements
 * per copy, so any size works without allocating a buffer.
 */
package app.core;

public abstract class ArrayFills {
    /**
     * Shared source of zeros for every fill; a caller that writes into it would make later fills
     * copy those values.
     */
    public static final byte[] zeroBytes = new byte[1024];
    public static final int[] zeroInts = new int[1024];

    public static void fillBytes(byte[] array, int offset, int size) {
        int end;
        int start;
        int count;
        // Example: size 2500 copies 1024, then 1024, then 452 elements; a size of zero or less
        // copies nothing, and offset plus size past the array's end makes System.arraycopy throw.
        for (start = 0; start < size; start += count) {
            end = Math.min(start + 1024, size);
            count = end - start;
            System.arraycopy(zeroBytes, 0, array, offset + start, count);
        }
    }

    public static void fillInts(int[] array, int offset, int size) {
        int end;
        for (int start = 0; start < size; start += end) {
            int next = Math.min(start + 1024, size);
            end = next - start;
            System.arraycopy(zeroInts, 0, array, offset + start, end);
        }
    }
}
