/*
 * Bridges the app's instant and zone wrappers to java.time. It turns an Instant3 into a Java
 * instant through Timestamps, asks the zone's rules for the offset or the local date-time, and
 * wraps the answer again.
 */
package app.core;

import java.time.DateTimeException;
import java.time.LocalDateTime;
import java.time.ZoneId;

import kotlinx.datetime.DateTimeArithmeticException;

public abstract class DateTimeConversions {
    public static final FormatValue offsetAt(ZoneSpec timeZone, Instant3 instant) {
        Intrinsics.checkNotNullParameter(timeZone, "<this>");
        Intrinsics.checkNotNullParameter(instant, "instant");
        return new FormatValue(timeZone.getZone().getRules().getOffset(Timestamps.toJavaInstant(instant)));
    }

    public static final DateTimeValue toLocalDateTime(Instant3 instant, ZoneSpec timeZone) {
        Intrinsics.checkNotNullParameter(instant, "<this>");
        Intrinsics.checkNotNullParameter(timeZone, "timeZone");
        try {
            return new DateTimeValue(LocalDateTime.ofInstant(Timestamps.toJavaInstant(instant), timeZone.getZone()));
        } catch (DateTimeException e) {
            // A java.time failure, such as a result outside the LocalDateTime range, is rethrown
            // as the kotlinx-datetime arithmetic exception.
            throw new DateTimeArithmeticException(e);
        }
    }

    public static final boolean isFixedOffsetZone(ZoneId zoneId) {
        return isFixedOffset2(zoneId);
    }

    public static final boolean isFixedOffset2(ZoneId zoneId) {
        try {
            return zoneId.getRules().isFixedOffset();
        } catch (ArrayIndexOutOfBoundsException e) {
            return false;
        }
    }
}
