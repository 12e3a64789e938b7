/*
 * Lists distinct tag labels for one id; the query runs on the shared readable database and returns
 * a cursor on its first row, or null when nothing matches.
 */
package net.norlanex.mwc.database.access;

import android.content.Context;
import android.database.Cursor;

import java.util.HashMap;

import net.norlanex.mwc.database.DatabaseHelper;

public class TagDatabase {

    private static HashMap<String, String> buildProjectionMap(final String[] columns) {

        final HashMap<String, String> map = new HashMap<String, String>();

        for (String column : columns) map.put(column, column);
        return map;

    }

    public TagDatabase(Context context) {}

    public Cursor getTagProductCategories(String exhibitorId){
        return  querygetTagProductCategories(exhibitorId);
    }

    private Cursor querygetTagProductCategories(String rowid) {

        // Keeps only tags whose parent is a tag labelled 'Exhibitor'. The bound argument is
        // compared with exhibitor_tag.relatedId, and DISTINCT removes repeated labels.
        String querySql ="SELECT DISTINCT t.label FROM" +
                " tag t" +
                " INNER JOIN exhibitor_tag et on et.relatedId = t._id" +
                " WHERE t.parent IN (SELECT _id FROM tag" +
                " WHERE label = 'Exhibitor') AND et.relatedId = ?";

        Cursor localCursor = null;
        localCursor = DatabaseHelper.getHelper().getReadableDatabase().rawQuery(querySql, new String[] { rowid });

        if(localCursor != null)
            if(!localCursor.moveToFirst()){
                localCursor.close();
                localCursor = null;
            }

        return localCursor;
    }
}
