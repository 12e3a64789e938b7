/*
 * Wraps Math.addExact and Math.multiplyExact, so any overflowing long or int result throws
 * ArithmeticException instead of wrapping around.
 */
package app.core;

public abstract class ExactMath {
    public static final long addLongExact(long left, long right) {
        return Math.addExact(left, right);
    }

    public static final long multiplyLongExact(long left, long right) {
        return Math.multiplyExact(left, right);
    }

    public static final int multiplyIntExact(int left, int right) {
        return Math.multiplyExact(left, right);
    }
}
