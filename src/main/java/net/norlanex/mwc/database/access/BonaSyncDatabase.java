/*
 * Reads rows of the bona_sync table. Each public method fixes a selection and hands it to a
 * private helper, which builds a SQLiteQueryBuilder whose projection map holds exactly the
 * requested columns, runs it on the shared readable database from DatabaseHelper, and returns a
 * cursor already on its first row, or null when no row matches. Callers close any non-null cursor.
 */
package net.norlanex.mwc.database.access;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQueryBuilder;

import java.util.HashMap;

import net.norlanex.mwc.database.DatabaseHelper;

public class BonaSyncDatabase {

    /**
     * The context is not kept; the database comes from DatabaseHelper.getHelper.
     */
    public BonaSyncDatabase(Context context) { }
    /**
     * Maps each requested column to itself, so every column the caller asks for passes the
     * builder's projection check; a null array throws NullPointerException here, so columns must
     * not be null.
     */
    private static HashMap<String, String> buildProjectionMap(String[] projection) {
        HashMap<String, String> projectionMap = new HashMap<String, String>();
        for (int i = 0; i < projection.length; i++) {
            projectionMap.put(projection[i], projection[i]);
        }
        return projectionMap;
    }
    public Cursor getBonaSync(String id, String[] columns) {
        // The id is bound to the ? placeholder rather than written into the SQL text.
        String selection = "_id = ?";
        String[] selectionArgs = new String[]{id};
        return queryBonaSync(selection, selectionArgs, columns);
    }
    public Cursor getEntityTimestamp(String entity, String[] columns) {
        // With null selection and arguments the query covers every row of bona_sync.
        String selection = null;
        String[] selectionArgs = null;
        return queryEntityTimestamp(selection, selectionArgs, columns);
    }
    public Cursor getBonaSyncs(String[] columns) {
        return queryBonaSyncs(columns);
    }
    private Cursor queryBonaSync(String selection, String[] selectionArgs, String[] columns) {
        Cursor c = null;

        SQLiteQueryBuilder builder = new SQLiteQueryBuilder();
        builder.setTables("bona_sync");
        builder.setProjectionMap(buildProjectionMap(columns));

        SQLiteDatabase db = DatabaseHelper.getHelper().getReadableDatabase();
        c = builder.query(db, columns, selection, selectionArgs, null, null, null);

        if (c != null) {
            // moveToFirst is false only for an empty result; that cursor is closed and null
            // returned, so callers test for null instead of counting rows.
            if (!c.moveToFirst()) {
                c.close();
                c = null;
            }
        }

        return c;
    }
    private Cursor queryEntityTimestamp(String selection, String[] selectionArgs, String[] columns) {
        Cursor c = null;
        SQLiteQueryBuilder builder = new SQLiteQueryBuilder();
        builder.setTables("bona_sync");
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
    private Cursor queryBonaSyncs(String[] columns) {
        Cursor c = null;
        SQLiteQueryBuilder builder = new SQLiteQueryBuilder();
        builder.setTables("bona_sync");
        builder.setProjectionMap(buildProjectionMap(columns));
        SQLiteDatabase db = DatabaseHelper.getHelper().getReadableDatabase();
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
