/*
 * Fetches one visitor_group row by _id. The public method binds the id, and the private one runs a
 * single-table SQLiteQueryBuilder query on the shared readable database. It returns a cursor on
 * its first row, or null when the id matches nothing.
 */
package net.norlanex.mwc.database.access;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteQueryBuilder;

import java.util.HashMap;

import net.norlanex.mwc.database.DatabaseHelper;

public class VisitorGroupDatabase {

    /**
     * Maps each requested column to itself, so the projection map passes exactly the caller's
     * columns through; a null array throws NullPointerException.
     */
    private static HashMap<String, String> buildProjectionMap(final String[] columns) {

        final HashMap<String, String> map = new HashMap<String, String>();

        for (String column : columns) map.put(column, column);
        return map;

    }

    public VisitorGroupDatabase(Context context) {}

    /**
     * The id is passed as a bound argument for "_id = ?", not concatenated into the SQL.
     */
    public Cursor getVisitorGroupById(String visitorid, String[] columns){
        String selection = "_id = ?";
        String[] selectionArgs =  new String[] { visitorid };
        return queryGetVisitorGroupById(columns, selection, selectionArgs);
    }
    //****************************************************************************************************************
    private Cursor queryGetVisitorGroupById(String[] columns, String selection, String[] selectionArgs) {

        Cursor localCursor = null;

        final SQLiteQueryBuilder queryBuilder =
                new SQLiteQueryBuilder();

        queryBuilder.setTables("visitor_group");
        queryBuilder.setProjectionMap(buildProjectionMap(columns));

        localCursor = queryBuilder.query(
                DatabaseHelper.getHelper().getReadableDatabase(), columns,
                selection, selectionArgs, null, null, null);

        if(localCursor != null) {

            if(!localCursor.moveToFirst()) {

                localCursor.close();
                localCursor = null;

            }

        }

        return localCursor;

    }

}
