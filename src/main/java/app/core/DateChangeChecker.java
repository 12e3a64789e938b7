/*
 * Decides whether two epoch-millisecond instants fall on different calendar days, either in the
 * device's default time zone or in the time zone named by the held AppConfig. Each instant gets
 * its own Calendar, and the two are then compared date field by date field.
 */
package app.core;

import java.util.Calendar;
import java.util.TimeZone;

import kotlin.jvm.internal.Intrinsics;

public final class DateChangeChecker {
    public final AppConfig connectionParams;
    public final DateFormatter dateFormatManager;

    public DateChangeChecker(DateFormatter dateFormatManager, AppConfig connectionParams) {
        Intrinsics.checkNotNullParameter(dateFormatManager, "dateFormatManager");
        Intrinsics.checkNotNullParameter(connectionParams, "connectionParams");
        this.dateFormatManager = dateFormatManager;
        this.connectionParams = connectionParams;
    }

    /**
     * Returns true when any of the three date fields differ. For example, 23:30 and 00:30 the next
     * day in the chosen zone give true, while two instants on the same date give false.
     */
    public final boolean isDifferentDay(long firstMillis, long secondMillis, boolean useConnectionTimeZone) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(firstMillis);
        if (useConnectionTimeZone) {
            // Setting the zone after the time keeps the instant and recomputes the date fields in
            // that zone, so the same millis can fall on a different day than in the default zone.
            calendar.setTimeZone(TimeZone.getTimeZone(this.connectionParams.getTimeZone()));
        }
        Calendar otherCalendar = Calendar.getInstance();
        otherCalendar.setTimeInMillis(secondMillis);
        if (useConnectionTimeZone) {
            otherCalendar.setTimeZone(TimeZone.getTimeZone(this.connectionParams.getTimeZone()));
        }
        // compares day of month (5), month (2) and year (1)
        return (calendar.get(5) == otherCalendar.get(5) && calendar.get(2) == otherCalendar.get(2) && calendar.get(1) == otherCalendar.get(1)) ? false : true;
    }
}
