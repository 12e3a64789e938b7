/*
 * Reads the event_day table two ways: rows whose _id is in a caller-built list, with all columns,
 * through raw SQL; or every row with chosen columns, ordered by runningTime. Both return a cursor
 * on its first row, or null for an empty result, which the caller closes.
 */
package net.norlanex.mwc.database.access;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQueryBuilder;

import java.util.HashMap;

import net.norlanex.mwc.database.DatabaseHelper;

public class EventDayDatabase {

    public EventDayDatabase(Context context) { }
    private static HashMap<String, String> buildProjectionMap(String[] projection) {
        HashMap<String, String> projectionMap = new HashMap<String, String>();
        for (int i = 0; i < projection.length; i++) {
            projectionMap.put(projection[i], projection[i]);
        }
        return projectionMap;
    }

    /**
     * ids is pasted into the IN list as written, so it must already be a comma-separated list; for
     * example "1,2,3" gives WHERE _id IN (1,2,3).
     */
    public Cursor getEventDaysName(String ids) {
        return queryGetEventDaysName(ids);
    }
    public Cursor getEventDaysAll(String[] columns) {
        return queryGetEventDaysAll(columns);
    }


    private Cursor queryGetEventDaysName(String arrayConditions) {
        Cursor c = null;
        String query = "SELECT * FROM event_day WHERE _id IN (" +
                arrayConditions + ")" ;
        SQLiteDatabase db = DatabaseHelper.getHelper().getReadableDatabase();
        c = db.rawQuery(query, null);
        if(c!=null){
            if (!c.moveToFirst()) {
                c.close();
                c = null;
            }
        }
        return c;
    }

    private Cursor queryGetEventDaysAll(String[] columns) {
        Cursor c = null;
        SQLiteQueryBuilder builder = new SQLiteQueryBuilder();
        builder.setTables("event_day");
        builder.setProjectionMap(buildProjectionMap(columns));

        SQLiteDatabase db = DatabaseHelper.getHelper().getReadableDatabase();
        // runningTime is the ORDER BY clause; with no direction given SQLite sorts ascending.
        c = builder.query(db, columns, null, null, null, null, "runningTime");

        if (c != null) {
            if (!c.moveToFirst()) {
                c.close();
                c = null;
            }
        }

        return c;
    }

}
