/*
 * Formats a session's running time as a date followed by an hour range. formatRunningTime first
 * rejects a missing or non-positive start. It then calls formatTime up to three times: for an
 * abbreviated date, for the start hour and for the end hour if one exists. The pieces are joined
 * with separators.
 */
package app.core;

import kotlin.jvm.internal.Intrinsics;

import com.garvivan.mwcapp.domainentities.entities.Session;

import java.util.Date;
import java.util.Locale;

public abstract class SessionTimeFormatterKt {
    public static final String formatRunningTime(Session session, DateFormatter dateFormatter, DateOrder dateOrder, boolean runningTime24h) {
        Intrinsics.checkNotNullParameter(session, "<this>");
        Intrinsics.checkNotNullParameter(dateFormatter, "dateFormatManager");
        Intrinsics.checkNotNullParameter(dateOrder, "dateStyle");
        // A null, zero or negative start yields an empty string, and the end time is never looked
        // at.
        if (session.getRunningTimeFrom() == null || session.getRunningTimeFrom() <= 0L) {
            return "";
        }
        Number runningTimeFrom = session.getRunningTimeFrom();
        Intrinsics.checkNotNullExpressionValue(runningTimeFrom, "getRunningTimeFrom(...)");
        // Uppercasing with Locale.ROOT keeps the result independent of the device language's
        // casing rules.
        String date = formatTime(runningTimeFrom.longValue(), dateFormatter, dateOrder, runningTime24h, DateFormatStyle.ABBREVIATED_DATE).toUpperCase(Locale.ROOT);
        String startTime = formatTime(((Number) session.getRunningTimeFrom()).longValue(), dateFormatter, dateOrder, runningTime24h, DateFormatStyle.HOUR);
        Long runningTimeTo = session.getRunningTimeTo();
        String endTime = runningTimeTo == null ? null : formatTime(runningTimeTo.longValue(), dateFormatter, dateOrder, runningTime24h, DateFormatStyle.HOUR);
        if (endTime != null) {
            // Produces "DATE | start - end". Without an end time, the fallback below gives "DATE |
            // start".
            return date + " | " + startTime + " - " + endTime;
        }
        return date + " | " + startTime;
    }

    public static final String formatTime(long time, DateFormatter dateFormatter, DateOrder dateStyle, boolean runningTime24h, DateFormatStyle dateStyle2) {
        // Wraps time in a java.util.Date, which treats it as milliseconds since the epoch, and
        // passes the 24-hour flag through unchanged.
        return DateFormatter.formatDateDefault(dateFormatter, dateStyle2, dateStyle, new Date(time), null, runningTime24h, 8, null);
    }
}
