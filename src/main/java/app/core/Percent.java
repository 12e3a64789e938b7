/*
 * Validates a float fraction in [0, 1] and represents the resulting Percent as that plain float.
 * Companion.of checks the range, and the static helpers supply equality, hashing and text for the
 * float.
 */
package app.core;

import kotlin.jvm.internal.DefaultConstructorMarker;

public abstract class Percent {
    public static final Companion companion = new Companion(null);

    public static final class Companion {

        public Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        public final float of(float f) {
            // NaN fails both comparisons and is rejected. For example, 1.5 throws, while 0.25 and
            // the bounds 0 and 1 are returned unchanged.
            boolean inRange = 0.0f <= f && f <= 1.0f;
            if (!inRange) {
                String message = "Percent must be in [0, 1]. Value: " + f;
                throw new IllegalArgumentException(message.toString());
            }
            return Percent.create(f);
        }
    }

    public static final float create(float f) {
        return constructorImpl(f);
    }

    public static float constructorImpl(float f) {
        return f;
    }

    public static final boolean equalsImpl0(float f, float f2) {
        // Float.compare treats NaN as equal to itself and 0.0 as unequal to -0.0, unlike ==.
        return Float.compare(f, f2) == 0;
    }

    public static int hashCodeImpl(float f) {
        return Float.hashCode(f);
    }

    public static String toStringImpl(float f) {
        return "Percent(value=" + f + ")";
    }
}
