/*
 * Fixed-point decimal held as an int unscaledValue and a count of fractional digits, so the value
 * is unscaledValue / 10^digits. Comparison and equality rescale both sides to the larger digit
 * count first, so 5 with 1 digit equals 50 with 2 digits. hashCode throws, which keeps instances
 * out of hash keys.
 */
package app.core;

import kotlinx.datetime.internal.MathKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class DecimalFraction implements Comparable<DecimalFraction> {
    public final int digits;
    public final int unscaledValue;

    public DecimalFraction(int unscaledValue, int digits) {
        this.unscaledValue = unscaledValue;
        this.digits = digits;
        // The fields are assigned before this check, but a negative count still aborts
        // construction.
        if (digits < 0) {
            throw new IllegalArgumentException("Digits must be non-negative, but was " + digits);
        }
    }

    @Override
    public int compareTo(DecimalFraction decimalFraction) {
        return compareValues(decimalFraction);
    }

    public int compareValues(DecimalFraction other) {
        Intrinsics.checkNotNullParameter(other, "other");
        // Example: 0.5 stored as (5, 1) against 0.25 stored as (25, 2) uses scale 2 and compares
        // 50 with 25.
        int scale = Math.max(this.digits, other.digits);
        return Intrinsics.compare(valueAtScale(scale), other.valueAtScale(scale));
    }

    public final int valueAtScale(int scale) {
        if (scale == this.digits) {
            return this.unscaledValue;
        }
        if (scale > this.digits) {
            return this.unscaledValue * MathKt.getPOWERS_OF_TEN()[scale - this.digits];
        }
        // Scaling down uses integer division, which truncates toward zero: 123 with 3 digits at
        // scale 1 gives 12.
        return this.unscaledValue / MathKt.getPOWERS_OF_TEN()[this.digits - scale];
    }

    @Override
    public boolean equals(Object other) {
        return (other instanceof DecimalFraction) && compareValues((DecimalFraction) other) == 0;
    }

    @Override // java.lang.Object
    public int hashCode() {
        throw new UnsupportedOperationException("DecimalFraction is not supposed to be used as a hash key");
    }

    @Override
    public String toString() {
        int reminderPower = MathKt.getPOWERS_OF_TEN()[this.digits];
        int left = this.unscaledValue / reminderPower;
        int reminderDigits = Math.abs(this.unscaledValue % reminderPower);
        // Integer division loses the sign when the whole part is 0. For example, -5 with 2 digits
        // gives left 0, so the minus has to be added here to print -0.05.
        String sign = (this.unscaledValue < 0 && left == 0) ? "-" : "";
        // Adding reminderPower puts a leading 1 in front of the zero-padded fraction digits, which
        // is then removed: 5 + 100 = 105 becomes 05.
        return sign + left + "." + StringsKt.removePrefix(String.valueOf(reminderDigits + reminderPower), "1");
    }
}
