/*
 * Returns every building row with all columns, sorted by name ascending, as a cursor on its first
 * row, or null when the table is empty; the caller closes it.
 */
package net.norlanex.mwc.database.access;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import net.norlanex.mwc.database.DatabaseHelper;

public class BuildingDatabase {


    public static Cursor queryBuildings() {
        Cursor c = null;

        String query = "SELECT * FROM building ORDER BY name ASC";

        SQLiteDatabase db = DatabaseHelper.getHelper().getReadableDatabase();

        c = db.rawQuery(query, null);

        if (c != null) {
            if (!c.moveToFirst()) {
                c.close();
                c = null;
            }
        }

        return c;
    }

}
