/*
 * An immutable pair of float bounds with value equality, kept by @Keep.
 */
package com.zendabex.micommon;

import androidx.annotation.Keep;

/** A closed range of floats, min to max. */
@Keep
public final class MIFloatRange {
    /**
     * Nothing keeps min ≤ max. In a range with min above max, no value lies between them.
     */
    final float min;
    final float max;

    public MIFloatRange(float min, float max) {
        this.min = min;
        this.max = max;
    }

    public float getMin() {
        return min;
    }

    public float getMax() {
        return max;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof MIFloatRange)) return false;
        MIFloatRange other = (MIFloatRange) o;
        // The boxed Float comparison treats NaN as equal to NaN and 0.0f as unequal to -0.0f.
        return java.util.Objects.equals(min, other.min) && java.util.Objects.equals(max, other.max);
    }

    @Override
    public int hashCode() {
        return java.util.Objects.hash(min, max);
    }

    @Override
    public String toString() {
        return "MIFloatRange{" + "min=" + min + "," + "max=" + max + "}";
    }
}
