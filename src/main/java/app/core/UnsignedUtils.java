/*
 * Compares and converts int and long values read as unsigned, using only signed arithmetic.
 */
package app.core;

public abstract class UnsignedUtils {
    public static final int compareUnsignedInt(int v1, int v2) {
        // Flipping the sign bit maps unsigned order onto signed order: 0xFFFFFFFF becomes
        // Integer.MAX_VALUE and 0 becomes Integer.MIN_VALUE.
        return pp1.n(v1 ^ Integer.MIN_VALUE, v2 ^ Integer.MIN_VALUE);
    }

    public static final int compareUnsignedLong(long v1, long v2) {
        return pp1.o(v1 ^ 0x8000000000000000L, v2 ^ 0x8000000000000000L);
    }

    public static final double unsignedLongToDouble(long v) {
        // The top 53 bits, shifted in without sign, and the low 11 bits are converted separately,
        // so values at or above 2^63 come out positive.
        return (((double)(v >>> 11)) * 2048 + ((double)(v & 0x7FFL)));
    }

    public static final String unsignedLongToString(long usl, int radix) {
        if (usl >= 0L) {
            String s = Long.toString(usl, fO.a(radix));
            pp1.k(s, "toString(...)");
            return s;
        }

        // Halving first keeps the division on a non-negative number, and the check below corrects
        // a quotient that is one too small. For -1 in radix 10, x starts at 1844674407370955160
        // and y at 15, then becomes 1844674407370955161 and 5, giving 18446744073709551615.
        long x = (((usl >>> 1) / ((long)radix)) << 1);
        long y = usl - x * radix;

        if (y >= radix) {
            y -= radix;
            x++;
        }

        String xs = Long.toString(x, fO.a(radix));
        pp1.k(xs, "toString(...)");
        String ys = Long.toString(y, fO.a(radix));
        pp1.k(ys, "toString(...)");
        return xs + ys;
    }
}
