/*
 * Reads event-day data through EventDayProvider by building a content URI whose path selects the
 * query, then walking the returned cursor. Every method uses the same loop: moveToFirst, then a
 * do-while that reads the current row before advancing. On an empty cursor, this means the first
 * read throws. The two list methods and getEventFirstAndLastDay catch that failure and return what
 * they have, while getEventStatus turns it into a RuntimeException. Both getEventStatus and
 * getEventFirstAndLastDay use the getEventStatus path and keep only the last row's FirstDay and
 * LastDay.
 */
package net.norlanex.mwc.utils;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import java.util.ArrayList;
import java.util.Date;

import net.norlanex.mwc.entityobjects.AttendingDay;
import net.norlanex.mwc.enums.States;
import net.norlanex.mwc.providers.EventDayProvider;

public class EventDaysHelper {

    /**
     * The ids are joined with ", ", so [3, 7, 12] becomes "3, 7, 12" in the relatedIds parameter,
     * and an empty list sends an empty value. The result holds the "name" column of each row in
     * cursor order.
     */
    public static ArrayList<String> getListOfAllEventDaysStrings(final Context context, ArrayList<Long> activeIds) {
        ArrayList<String> eventDays = new ArrayList<>();
        StringBuilder sb = new StringBuilder();
        for (Long id : activeIds) {
            if (sb.length() > 0) {
                sb.append(", ");
            }
            sb.append(id);
        }
        Uri.Builder builder = new Uri.Builder();
        builder.scheme("content")
                .authority(EventDayProvider.AUTHORITY).appendPath("getEventDaysName")
                .appendQueryParameter("relatedIds", sb.toString());
        Uri uri = builder.build();
        Cursor cursor = context.getContentResolver().query(uri, null, null, null, null);

        // A null cursor returns the empty list.
        if (cursor != null) {
            cursor.moveToFirst();

            try {
                do {
                    eventDays.add(cursor.getString(cursor.getColumnIndex("name")));
                } while (cursor.moveToNext());
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                cursor.close();
            }
        }

        return eventDays;
    }

    public static ArrayList<AttendingDay> getListOfAllEventDays(final Context context) {
        ArrayList<AttendingDay> eventDays = new ArrayList<>();
        Uri.Builder builder = new Uri.Builder();
        builder.scheme("content")
                .authority(EventDayProvider.AUTHORITY).appendPath("getEventDaysAll");
        Uri uri = builder.build();
        Cursor cursor = context.getContentResolver().query(uri, null, null, null, null);

        if (cursor != null) {
            cursor.moveToFirst();

            try {
                do {
                    // Each row is turned into an AttendingDay by createAttendingDay, so the column
                    // names it reads must be present in this query's result.
                    eventDays.add(createAttendingDay(cursor));
                } while (cursor.moveToNext());
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                cursor.close();
            }
        }

        return eventDays;
    }

    /**
     * The caller must have already positioned the cursor on a row; this method reads that row's
     * "name" and "_id" columns and does not move the cursor.
     */
    public static AttendingDay createAttendingDay(Cursor cursor) {

        String eventDayName = cursor.getString(cursor.getColumnIndex("name"));
        Long id = cursor.getLong(cursor.getColumnIndex("_id"));

        return new AttendingDay(eventDayName, id);
    }

    public static States.StateEvent getEventStatus(final Context context) {

        final Long currentTimestamp = new Date().getTime();
        // Both bounds default to Long.MAX_VALUE, so a null cursor makes the result PRE_EVENT.
        Long firstDay = Long.MAX_VALUE;
        Long lastDay = Long.MAX_VALUE;

        Uri.Builder builder = new Uri.Builder();
        builder.scheme("content")
                .authority(EventDayProvider.AUTHORITY).appendPath("getEventStatus");
        Uri uri = builder.build();
        Cursor cursor = context.getContentResolver().query(uri, null, null, null, null);

        if (cursor != null) {
            cursor.moveToFirst();

            try {
                do {
                    firstDay = cursor.getLong(cursor.getColumnIndex("FirstDay"));
                    lastDay = cursor.getLong(cursor.getColumnIndex("LastDay"));
                } while (cursor.moveToNext());
            } catch (Exception e) {
                // An empty cursor or a missing column also lands here, so callers get a
                // RuntimeException rather than a default state.
                throw new RuntimeException("Error getting event days!", e);
            } finally {
                cursor.close();
            }
        }
        // Both ends are inclusive in EVENT: with FirstDay 1000 and LastDay 5000, a time of 999
        // gives PRE_EVENT, 1000 and 5000 give EVENT, and 5001 gives POST_EVENT. The values are
        // compared as epoch milliseconds, like Date.getTime.
        return currentTimestamp < firstDay ? States.StateEvent.PRE_EVENT :
                currentTimestamp > lastDay ? States.StateEvent.POST_EVENT : States.StateEvent.EVENT;
    }

    public static Date[] getEventFirstAndLastDay(final Context context) {

        Long firstDay = Long.MAX_VALUE;
        Long lastDay = Long.MAX_VALUE;

        Uri.Builder builder = new Uri.Builder();
        builder.scheme("content")
                .authority(EventDayProvider.AUTHORITY).appendPath("getEventStatus");
        Uri uri = builder.build();
        Cursor cursor = context.getContentResolver().query(uri, null, null, null, null);

        if (cursor != null) {
            cursor.moveToFirst();

            try {
                do {
                    firstDay = cursor.getLong(cursor.getColumnIndex("FirstDay"));
                    lastDay = cursor.getLong(cursor.getColumnIndex("LastDay"));
                } while (cursor.moveToNext());
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                cursor.close();
            }
        }
        // If the cursor is null or reading fails, both Dates are built from Long.MAX_VALUE
        // milliseconds instead of real event days.
        return new Date[]{new Date(firstDay), new Date(lastDay)};
    }
}
