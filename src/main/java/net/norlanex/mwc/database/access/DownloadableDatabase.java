/*
 * Looks up one row of the downloadable table by _id, returning only the requested columns in a
 * cursor on its first row, or null when no row has that id; the caller closes a non-null cursor.
 */
package net.norlanex.mwc.database.access;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQueryBuilder;

import java.util.HashMap;

import net.norlanex.mwc.database.DatabaseHelper;

public class DownloadableDatabase {

    /**
     * The context is unused; DatabaseHelper.getHelper supplies the database.
     */
    public DownloadableDatabase(Context context) { }
    private static HashMap<String, String> buildProjectionMap(String[] projection) {
        HashMap<String, String> projectionMap = new HashMap<String, String>();
        // Identity map of the requested columns; a null array throws NullPointerException.
        for (int i = 0; i < projection.length; i++) {
            projectionMap.put(projection[i], projection[i]);
        }
        return projectionMap;
    }

    public Cursor getDownloadable(String id, String[] columns) {
        String selection = "_id = ?";
        // The id is bound to the placeholder, not joined into the SQL text.
        String[] selectionArgs = new String[]{id};
        return queryDownloadable(selection, selectionArgs, columns);
    }
    private Cursor queryDownloadable(String selection, String[] selectionArgs, String[] columns) {
        Cursor c = null;
        SQLiteQueryBuilder builder = new SQLiteQueryBuilder();
        builder.setTables("downloadable");
        builder.setProjectionMap(buildProjectionMap(columns));
        SQLiteDatabase db = DatabaseHelper.getHelper().getReadableDatabase();
        c = builder.query(db, columns, selection, selectionArgs, null, null, null);

        if (c != null) {
            if (!c.moveToFirst()) {
                c.close();
                c = null;
            }
        }
        return c;
    }
}
