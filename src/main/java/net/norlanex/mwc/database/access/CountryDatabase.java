/*
 * Reads the country table through SQLiteQueryBuilder: by _id, by isoAlpha2 code, or all rows. Each
 * call maps the requested columns to themselves, queries the shared readable database and returns
 * a cursor on its first row, or null when nothing matches, which the caller must close.
 */
package net.norlanex.mwc.database.access;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQueryBuilder;

import java.util.HashMap;

import net.norlanex.mwc.database.DatabaseHelper;

public class CountryDatabase {

    public CountryDatabase(Context context) { }
    /**
     * columns must be non-null; a null array fails here at projection.length.
     */
    private static HashMap<String, String> buildProjectionMap(String[] projection) {
        HashMap<String, String> projectionMap = new HashMap<String, String>();
        for (int i = 0; i < projection.length; i++) {
            projectionMap.put(projection[i], projection[i]);
        }
        return projectionMap;
    }


    public Cursor getCountryById(String id, String[] columns) {
        String selection = "_id = ?";
        String[] selectionArgs = new String[]{id};
        return queryGetContryById(columns, selection, selectionArgs);
    }


    /**
     * Reuses the by-id helper, which runs whatever selection it receives; the code is bound as an
     * argument.
     */
    public Cursor getCountryNameByIso2(String isoAlpha2, String[] columns) {
        String selection = "isoAlpha2 = ?";
        String[] selectionArgs = new String[]{isoAlpha2};
        return queryGetContryById(columns, selection, selectionArgs);
    }

    public Cursor getAllCountries(String[] columns) {

        return queryGetAllCountries(columns);
    }


    private Cursor queryGetContryById(String[] columns, String selection, String[] selectionArgs) {
        Cursor c = null;

        SQLiteQueryBuilder builder = new SQLiteQueryBuilder();
        builder.setTables("country");
        builder.setProjectionMap(buildProjectionMap(columns));

        SQLiteDatabase db = DatabaseHelper.getHelper().getReadableDatabase();
        c = builder.query(db, columns, selection, selectionArgs, null, null, null);

        if (c != null) {
            // An empty result is closed and turned into null, so null means no matching country.
            if (!c.moveToFirst()) {
                c.close();
                c = null;
            }
        }

        return c;
    }

    private Cursor queryGetAllCountries(String[] columns) {
        Cursor c = null;
        SQLiteQueryBuilder builder = new SQLiteQueryBuilder();
        builder.setTables("country");
        builder.setProjectionMap(buildProjectionMap(columns));

        SQLiteDatabase db = DatabaseHelper.getHelper().getReadableDatabase();
        // No order is given, so rows come in the order SQLite returns them.
        c = builder.query(db, columns, null, null, null, null, null);

        if (c != null) {
            if (!c.moveToFirst()) {
                c.close();
                c = null;
            }
        }

        return c;
    }

}
