/*
 * Reads visitor_role from the shared readable database, either as every role sorted by name or as
 * the roles whose ids appear in a comma-separated string. Both paths return a cursor already on
 * its first row, or null when no rows match.
 */
package net.norlanex.mwc.database.access;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteQueryBuilder;

import java.util.HashMap;

import net.norlanex.mwc.database.DatabaseHelper;

public class VisitorRolesDatabase {

    private static HashMap<String, String> buildProjectionMap(final String[] columns) {

        final HashMap<String, String> map = new HashMap<String, String>();

        for (String column : columns) map.put(column, column);
        return map;

    }

    public VisitorRolesDatabase(Context context) {}

    public Cursor getRolesFilter(String[] columns){
        return queryGetRolesFilter(columns);
    }

    public Cursor getRolesName(String ids) {
        return querGetRolesName(ids);
    }

    //*******************************************************************************************************************************************************************

    private Cursor queryGetRolesFilter(String[] columns) {

        Cursor localCursor = null;

        final SQLiteQueryBuilder queryBuilder = new SQLiteQueryBuilder();

        queryBuilder.setTables("visitor_role");
        queryBuilder.setProjectionMap(buildProjectionMap(columns));

        // There is no WHERE clause, so every role is returned, ordered by name.
        localCursor = queryBuilder.query(
                DatabaseHelper.getHelper().getReadableDatabase(), columns,
                null, null, null, null, "name");

        if(localCursor != null) {

            if(!localCursor.moveToFirst()) {

                localCursor.close();
                localCursor = null;

            }

        }

        return localCursor;
    }

    // ids is a comma-separated list of role ids
    private Cursor querGetRolesName(String ids) {

            // Each id gets its own "?" and is trimmed before binding. For example, "3, 7,9"
            // becomes ["3","7","9"] with "?, ?, ?". String.split drops trailing empty parts, so
            // "3,7," binds two ids, while "" binds one empty id. A null ids throws
            // NullPointerException.
            String[] idArgs = ids.split(",");
            StringBuilder placeholders = new StringBuilder();
            for (int i = 0; i < idArgs.length; i++) {
                idArgs[i] = idArgs[i].trim();
                if (i > 0) placeholders.append(", ");
                placeholders.append("?");
            }

            String querySql ="SELECT * " +
                             "FROM visitor_role WHERE _id IN (" + placeholders + ")";

            Cursor localCursor = null;
            localCursor = DatabaseHelper.getHelper().getReadableDatabase().rawQuery(querySql, idArgs);

            if(localCursor != null)
                if(!localCursor.moveToFirst()){
                    localCursor.close();
                    localCursor = null;
                }

            return localCursor;
        }

}
