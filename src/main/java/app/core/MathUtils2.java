/*
 * Variadic max and min helpers fold each extra value into the first with Math.max or Math.min;
 * with no extras the first value is returned, and maxComparable picks between two.
 */
package app.core;

public class MathUtils2 extends BaseUtils {
    public static float maxFloat(float a, float... other) {
        NullChecks.checkNotNullParameter(other, "other");
        for (float f : other) {
            a = Math.max(a, f);
        }
        return a;
    }

    /**
     * maxInt(3, 7, 5) folds 3 to 7, then keeps 7 against 5.
     */
    public static int maxInt(int a, int... other) {
        NullChecks.checkNotNullParameter(other, "other");
        for (int i : other) {
            a = Math.max(a, i);
        }
        return a;
    }

    public static Comparable maxComparable(Comparable a, Comparable b) {
        NullChecks.checkNotNullParameter(a, "a");
        NullChecks.checkNotNullParameter(b, "b");
        // On a tie, a is returned.
        return a.compareTo(b) >= 0 ? a : b;
    }

    public static float minFloat(float a, float... other) {
        NullChecks.checkNotNullParameter(other, "other");
        for (float f : other) {
            a = Math.min(a, f);
        }
        return a;
    }
}
