package util;

/** Number helpers. */
public final class MathUtils {
    private MathUtils() {
    }

    /** The base-2 logarithm. */
    public static double log2(double value) {
        return Math.log(value) / Math.log(2);
    }
}
