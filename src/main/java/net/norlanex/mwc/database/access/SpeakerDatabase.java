/*
 * Read-only speaker queries that each open the shared readable database from
 * DatabaseHelper.getHelper(), run one SELECT and return a Cursor. Public getX methods only fix the
 * WHERE text and its bound arguments, then delegate to a private queryX that either uses
 * SQLiteQueryBuilder over one table or runs raw SQL with joins. Every path ends the same way: the
 * cursor is moved to its first row, and an empty result is closed and turned into null. Callers
 * must therefore test for null and read the current row before calling moveToNext. Instances hold
 * no fields.
 */
package net.norlanex.mwc.database.access;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteQueryBuilder;

import java.util.HashMap;

import net.norlanex.mwc.database.DatabaseHelper;

public class SpeakerDatabase {

    /**
     * Maps each requested column to itself, so the builder's projection map accepts exactly the
     * columns passed in and leaves their names unchanged. A duplicate column just overwrites its
     * own entry, and a null array throws NullPointerException in the loop.
     */
    private static HashMap<String, String> buildProjectionMap(final String[] columns) {

        final HashMap<String, String> map = new HashMap<String, String>();

        for (String column : columns) map.put(column, column);
        return map;

    }

    public SpeakerDatabase(Context context){}

    /**
     * Returns the chosen columns of visitor_speaker_relation_attributes rows whose relatedId
     * equals speakerId; the id is bound as an argument rather than spliced into the SQL.
     */
    public Cursor getFavNotes(String speakerId, String[] columns) {
        String selection = "relatedId = ?";
        String[] selectionArgs = new String[] { speakerId };
        return queryGetFavNotes(selection, selectionArgs, columns);
    }

    public Cursor getSpeakerAll(String[] columns) {
        return querySpeakerAll(columns);
    }

    public Cursor getSpeaker(String speakerId, String[] columns) {
        String selection = "_id = ?";
        String[] selectionArgs = new String[] { speakerId };
        return querySpeaker(selection, selectionArgs, columns);
    }

    public Cursor getSpeakerSessions(String speakerId) {
        return querySpeakerSessions(speakerId);
    }

    public Cursor getSpeakersFiltered(String patternToSearch, Boolean hasNotes, Boolean hasFavourite) {
        return querySpeakersFiltered(patternToSearch, hasNotes, hasFavourite);
    }

    public Cursor getSpeakerHasNotes(String speakerId){
        return querySpeakerHasNotes(speakerId);
    }

    public Cursor getSpeakerIsFavourite(String speakerId){
        return querySpeakerIsFavourite(speakerId);
    }

    /**
     * Selects the given columns from relation rows for every speaker whose note is not the empty
     * string. A NULL note also fails the != test in SQL, so only rows with actual note text come
     * back.
     */
    public Cursor getCountFavNotes(String[] columns) {
        String selection = "note != ?";
        String[] selectionArgs = new String[] { "" };
        return queryGetCountFavNotes(columns, selection, selectionArgs);
    }

    //**********************************************************************************************

    private Cursor querySpeakerAll(String[] columns) {

        Cursor localCursor = null;

        final SQLiteQueryBuilder queryBuilder =
                new SQLiteQueryBuilder();

        queryBuilder.setTables("speaker");
        queryBuilder.setProjectionMap(buildProjectionMap(columns));

        // There is no WHERE clause, so every speaker is returned, sorted case-insensitively by
        // company, then first names, then last names; NOCASE folds ASCII letters, so "acme" sorts
        // before "Beta".
        localCursor = queryBuilder.query(
                DatabaseHelper.getHelper().getReadableDatabase(), columns,
                null, null, null, null,
                "companyName COLLATE NOCASE, " +
                "firstNames COLLATE NOCASE, " +
                "lastNames COLLATE NOCASE");

        if(localCursor != null) {

            if(!localCursor.moveToFirst()) {

                localCursor.close();
                localCursor = null;

            }

        }

        return localCursor;

    }

    private Cursor queryGetFavNotes(String selection, String[] selectionArgs, String[] columns) {

        Cursor localCursor = null;

        final SQLiteQueryBuilder queryBuilder =
                new SQLiteQueryBuilder();

        queryBuilder.setTables("visitor_speaker_relation_attributes");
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

    private Cursor querySpeaker(String selection, String[] selectionArgs, String[] columns) {

        Cursor localCursor = null;

        final SQLiteQueryBuilder queryBuilder =
                new SQLiteQueryBuilder();

        queryBuilder.setTables("speaker");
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

    private Cursor querySpeakerSessions(String speakerId) {
        // Joins session_speaker to session on the bound speaker id and keeps only sessions whose
        // cbaSession is NULL. The LEFT JOINs keep sessions that have no track or event day, which
        // then carry a null colour or eventDayName. DISTINCT drops repeats when one session links
        // to the speaker more than once, and the earliest start comes first.
        String querySql ="SELECT DISTINCT  s._id, s.name, s.runningTimeFrom, s.runningTimeTo,ed.name [eventDayName] ," +
                         " t.colour " +
                         " FROM session_speaker ss " +
                         " INNER JOIN session s" +
                         " ON ss.relatedId = ? AND s._id = ss.ownerId " +
                         " LEFT JOIN track t" +
                         " ON s.trackId = t._id " +
                         " LEFT JOIN event_day ed" +
                         " ON ed._id = s.eventDayId " +
                         " WHERE ss.ownerId IS NOT NULL" +
                         " AND s.cbaSession IS NULL " +
                         " ORDER BY s.runningTimeFrom ASC";

        Cursor localCursor = null;
        localCursor = DatabaseHelper.getHelper().getReadableDatabase().rawQuery(querySql, new String[] { speakerId });

        if(localCursor != null)
            if(!localCursor.moveToFirst()){
                localCursor.close();
                localCursor = null;
        }
        return localCursor;
    }

    private Cursor querySpeakersFiltered(String patternToSearch, Boolean hasNotes, Boolean hasFavourite) {

        String queryGroupBy = "";
        String querySql = "";
        String[] selectionArgs = null;

        // Searches the FTS rows whose entity is 'speaker' and joins each one back to speaker by
        // entityId. Only speaker columns are selected, so the LEFT JOIN to the relation table
        // serves the note and favourite filters below, and DISTINCT collapses the repeats that
        // several matching rows would produce.
        querySql = "SELECT DISTINCT " +
                "s._id [_id]" +
                ", s.firstNames [firstNames]" +
                ", s.lastNames [lastNames]" +
                ", s.mugShotUrl [mugShotUrl]" +
                ", s.jobTitle [jobTitle]" +
                ", s.companyName [companyName]" +
                " FROM FTS f" +
                " INNER JOIN speaker s " +
                "ON f.entityId = s._id " +
                " LEFT JOIN visitor_speaker_relation_attributes vsra " +
                "ON vsra.relatedId = s._id" +
                " WHERE entity = 'speaker' ";

        // Kept as its own string because its length marks where filters are inserted.
        queryGroupBy = "ORDER BY " +
                "f.weight, " +
                "s.companyName COLLATE NOCASE, " +
                "firstNames COLLATE NOCASE, " +
                "lastNames COLLATE NOCASE";

        querySql = querySql.concat(queryGroupBy);

        // Filters are inserted before the ORDER BY clause
        if(!patternToSearch.equals("null")){
            String patternFilter = " AND value MATCH ? ";
            // Appending "*" makes MATCH a prefix search, so "jo" becomes "jo*" and matches terms
            // starting with jo.
            selectionArgs = new String[] { patternToSearch + "*" };
            // Since queryGroupBy was appended last, length minus its length is the index where
            // ORDER BY begins; for example, with 400 characters total and 100 in queryGroupBy, the
            // filter goes in at index 300. Each later filter lands after the earlier ones, all
            // joined with AND.
            querySql = new StringBuilder(querySql).insert(querySql.length() - queryGroupBy.length() , patternFilter).toString();
        }

        // A null hasNotes throws NullPointerException on unboxing. The filter keeps speakers with
        // a relation row whose note is neither empty nor NULL.
        if(hasNotes){
            String notesFilter = " AND (vsra.relatedId = s._id AND " +
                            "vsra.note != '')";

            querySql = new StringBuilder(querySql).insert(querySql.length() - queryGroupBy.length() , notesFilter).toString();
        }

        // When both flags are set, both tests apply to the same joined relation row, so a single
        // row must hold a note and a favourite.
        if(hasFavourite){
            String favouriteFilter = " AND (vsra.relatedId = s._id AND " +
                                     "vsra.favorite > 0)";

            querySql = new StringBuilder(querySql).insert(querySql.length() - queryGroupBy.length() , favouriteFilter).toString();
        }

        Cursor localCursor = null;
        localCursor = DatabaseHelper.getHelper().getReadableDatabase().rawQuery(querySql, selectionArgs);

        if(localCursor != null)
            if(!localCursor.moveToFirst()){
                localCursor.close();
                localCursor = null;
        }

        return localCursor;
    }

    private Cursor querySpeakerHasNotes(String speakerId){
        // COUNT() always yields exactly one row, so the cursor is returned on that row; column 0
        // holds the number of this speaker's relation rows with non-empty notes, and zero means
        // none.
        String querySql = "SELECT COUNT() FROM visitor_speaker_relation_attributes WHERE relatedId = ? AND note != ''";

        Cursor localCursor = null;
        localCursor = DatabaseHelper.getHelper().getReadableDatabase().rawQuery(querySql, new String[] { speakerId });

        if(localCursor != null)
            if(!localCursor.moveToFirst()){
                localCursor.close();
                localCursor = null;
            }

        return localCursor;
    }

    private Cursor querySpeakerIsFavourite(String speakerId){
        // The result has the same single-row shape; any value above zero in column 0 means at
        // least one relation row marks the speaker as favourite.
        String querySql = "SELECT COUNT() FROM visitor_speaker_relation_attributes WHERE relatedId = ? AND favorite > 0";

        Cursor localCursor = null;
        localCursor = DatabaseHelper.getHelper().getReadableDatabase().rawQuery(querySql, new String[] { speakerId });

        if(localCursor != null)
            if(!localCursor.moveToFirst()){
                localCursor.close();
                localCursor = null;
            }

        return localCursor;
    }

    private Cursor queryGetCountFavNotes(String[] columns, String selection, String[] selectionArgs) {

        Cursor localCursor = null;

        final SQLiteQueryBuilder queryBuilder =
                new SQLiteQueryBuilder();

        queryBuilder.setTables("visitor_speaker_relation_attributes");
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
