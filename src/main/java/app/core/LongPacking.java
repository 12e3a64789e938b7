/*
 * Packs two ints into one long, high in the upper 32 bits and low in the lower 32, and splits them
 * back.
 */
package app.core;

public abstract class LongPacking {

    public static long pack(int high, int low) {
        // Masking low keeps a negative low from sign-extending over high; for example, pack(1, -1)
        // gives 0x1FFFFFFFF.
        return identity(((long) high << 32) | (low & 0xFFFFFFFFL));
    }

    public static long identity(long value) {
        return value;
    }

    public static final int getHigh(long packed) {
        return (int) (packed >> 32);
    }

    public static final int getLow(long packed) {
        return (int) (packed & 0xFFFFFFFFL);
    }
}
