/*
 * Converts time amounts between TimeUnitEnum units through the time unit each value wraps. The two
 * long methods run the same conversion, and convertDouble keeps fractions.
 */
package app.core;

import kotlin.jvm.internal.Intrinsics;

public class TimeUnits {
    public static final double convertDouble(double d2, TimeUnitEnum timeUnitEnum, TimeUnitEnum timeUnitEnum2) {
        Intrinsics.checkNotNullParameter(timeUnitEnum, "sourceUnit");
        Intrinsics.checkNotNullParameter(timeUnitEnum2, "targetUnit");
        // Computes how many target units fit in one source unit. For seconds to milliseconds that
        // factor is 1000, giving d2 * 1000. When the source is the smaller unit the factor is 0,
        // so the method divides by the reverse factor instead: 1500 ms to seconds is 1500 / 1000 =
        // 1.5.
        long convert = timeUnitEnum2.getTimeUnit().convert(1, timeUnitEnum.getTimeUnit());
        if (convert > 0) {
            return ((double) convert) * d2;
        }
        return d2 / ((double) timeUnitEnum.getTimeUnit().convert(1, timeUnitEnum2.getTimeUnit()));
    }

    public static final long convert2(long j, TimeUnitEnum timeUnitEnum, TimeUnitEnum timeUnitEnum2) {
        Intrinsics.checkNotNullParameter(timeUnitEnum, "sourceUnit");
        Intrinsics.checkNotNullParameter(timeUnitEnum2, "targetUnit");
        return timeUnitEnum2.getTimeUnit().convert(j, timeUnitEnum.getTimeUnit());
    }

    public static final long convertLong(long j, TimeUnitEnum timeUnitEnum, TimeUnitEnum timeUnitEnum2) {
        Intrinsics.checkNotNullParameter(timeUnitEnum, "sourceUnit");
        Intrinsics.checkNotNullParameter(timeUnitEnum2, "targetUnit");
        return timeUnitEnum2.getTimeUnit().convert(j, timeUnitEnum.getTimeUnit());
    }
}
