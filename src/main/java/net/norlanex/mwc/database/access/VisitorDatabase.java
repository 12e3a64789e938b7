/*
 * Read-only visitor queries: the public getX methods set the WHERE text and bound arguments and
 * delegate to a private queryX. Each queryX either runs raw SQL over visitor joined with
 * visitor_visitor_relation_attributes or builds a single-table SELECT with SQLiteQueryBuilder.
 * Every one opens the shared readable database through DatabaseHelper.getHelper(), moves the
 * cursor to its first row and returns it, or closes it and returns null when no rows match.
 * Instances hold no fields. The two random queries read their row limit from ConnectionParams on
 * every call.
 */
package net.norlanex.mwc.database.access;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteQueryBuilder;

import java.util.HashMap;

import net.norlanex.mwc.database.DatabaseHelper;
import net.norlanex.mwc.utils.ConnectionParams;

public class VisitorDatabase {

    /**
     * Identity projection map: each requested column maps to itself, so the builder passes exactly
     * those names through. A null array throws NullPointerException in the loop.
     */
    private static HashMap<String, String> buildProjectionMap(final String[] columns) {

        final HashMap<String, String> map = new HashMap<String, String>();

        for (String column : columns) map.put(column, column);
        return map;

    }

    public VisitorDatabase(Context context) {

    }

    public Cursor getVisitorById(String Id){
        return  queryGetVisitorById(Id);
    }

    public Cursor getVisitorContacts(boolean getAllVisitors, String[] columns){
        return querygetVisitorContacts(getAllVisitors, columns);
    }

    public Cursor getVisitorContactsHaveNotes() {
        return queryGetVisitorContactsHaveNotes ();
    }

    public Cursor getVisitorHasNotes(String visitorId) {
        return queryVisitorHasNotes(visitorId);
    }

    public Cursor getVisitorIsContact(String visitorId){
        return queryVisitorIsContact(visitorId);
    }

    public Cursor getRandomVisitors(){
        return queryGetRandomVisitors();
    }

    /**
     * Matches relation rows by relatedId, so visitorId here is the related visitor's id.
     */
    public Cursor getFavNotes(String visitorId, String[] columns){
        String selection = "relatedId = ?";
        String[] selectionArgs =  new String[] { visitorId };
        return queryGetFavNotes(selection, selectionArgs, columns);
    }

    /**
     * Spans all related visitors. Rows with an empty note fail the test, and so do rows with a
     * NULL note, since comparing NULL in SQL is never true.
     */
    public Cursor getCountFavNotes(String[] columns){
        String selection = "note != ?";
        String[] selectionArgs =  new String[] {""};
        return queryGetCountFavNotes(columns, selection, selectionArgs);
    }

    public Cursor getContact(String visitorId, String[] columns){
        String selection = "_id = ?";
        String[] selectionArgs =  new String[] { visitorId };
        return queryGetContact(columns, selection, selectionArgs);
    }
    /**
     * Skills rows are keyed by visitorId, whereas attending days, interests and roles below are
     * keyed by ownerId and ordered by seqNo.
     */
    public Cursor getSkills(String visitorId, String[] columns){
        String selection = "visitorId = ?";
        String[] selectionArgs =  new String[] {visitorId};
        return queryGetSkills(columns, selection, selectionArgs);
    }

    public Cursor getAttendingDays(String contactId, String[] columns){
        String selection = "ownerId = ?";
        String[] selectionArgs =  new String[] { contactId };
        return queryGetAttendingDays(columns, selection, selectionArgs);
    }

    public Cursor getInterests(String contactId, String[] columns){
        String selection = "ownerId = ?";
        String[] selectionArgs =  new String[] { contactId };
        return queryGetInterests(columns, selection, selectionArgs);
    }

    public Cursor getRoles(String contactId, String[] columns){
        String selection = "ownerId = ?";
        String[] selectionArgs =  new String[] { contactId };
        return queryGetRoles(columns, selection, selectionArgs);
    }

    //*****************************************************************************************************************************

    private Cursor queryGetVisitorById(String Id) {
        // SELECT * returns every visitor column for the one bound _id.
        String querySql ="SELECT * " +
                "FROM visitor" +
                " WHERE _id = ?";

        Cursor localCursor = null;
        localCursor = DatabaseHelper.getHelper().getReadableDatabase().rawQuery(querySql, new String[] { Id });

        if(localCursor != null)
            if(!localCursor.moveToFirst()){
                localCursor.close();
                localCursor = null;
            }

        return localCursor;
    }

    private Cursor querygetVisitorContacts(boolean getAllVisitors, String[] columns) {

        String querySql = "";
        // The WHERE test on vvra.favorite discards visitors with no relation row, because their
        // joined columns are NULL, so this LEFT JOIN yields only visitors marked favourite. SELECT
        // * returns visitor and relation columns side by side.
        String queryBase = "SELECT * " +
                           "FROM visitor v" +
                           " LEFT JOIN visitor_visitor_relation_attributes vvra ON vvra.relatedId = v._id" +
                           " WHERE vvra.favorite > 0 ";

        // When getAllVisitors is true, every favourite is returned, sorted by firstNames.
        // Otherwise the favourites are shuffled and cut to the configured maximum, whose value is
        // concatenated into the SQL text; a maximum of 5 gives at most five random rows.
        String queryOrderBy = (getAllVisitors)
                ? "ORDER BY firstNames"
                : "ORDER BY RANDOM() LIMIT " + ConnectionParams.getInstance().getMaxRecommendationsPerUser();

        // The base ends with a space, so the two parts join as "favorite > 0 ORDER BY ...".
        querySql = querySql.concat(queryBase).concat(queryOrderBy);

        Cursor localCursor = null;
        localCursor = DatabaseHelper.getHelper().getReadableDatabase().rawQuery(querySql, null);

        if(localCursor != null)
            if(!localCursor.moveToFirst()){
                localCursor.close();
                localCursor = null;
            }

        return localCursor;
    }

    private Cursor queryGetVisitorContactsHaveNotes() {

        // IS NOT NULL still keeps rows whose note is the empty string, unlike
        // queryVisitorHasNotes, which requires note != ''.
        String querySql = "SELECT * " +
                          "FROM visitor v" +
                          " LEFT JOIN visitor_visitor_relation_attributes vvra ON vvra.relatedId = v._id" +
                          " WHERE vvra.note IS NOT NULL ";

        Cursor localCursor = null;
        localCursor = DatabaseHelper.getHelper().getReadableDatabase().rawQuery(querySql, null);

        if(localCursor != null)
            if(!localCursor.moveToFirst()){
                localCursor.close();
                localCursor = null;
            }

        return localCursor;
    }

    private Cursor queryVisitorHasNotes(String visitorId){
        // COUNT() yields exactly one row, so the cursor is returned on it; column 0 is the number
        // of the visitor's relation rows with a non-empty note.
        String querySql = "SELECT COUNT() FROM visitor_visitor_relation_attributes" +
                          " WHERE relatedId = ?" +
                          " AND note != ''";

        Cursor localCursor = null;
        localCursor = DatabaseHelper.getHelper().getReadableDatabase().rawQuery(querySql, new String[] { visitorId });

        if(localCursor != null)
            if(!localCursor.moveToFirst()){
                localCursor.close();
                localCursor = null;
            }

        return localCursor;
    }

    private Cursor queryVisitorIsContact(String visitorId){
        // The result is also a single row; a value above zero in column 0 means some relation row
        // marks the visitor as favourite.
        String querySql = "SELECT COUNT() " +
                          "FROM visitor_visitor_relation_attributes" +
                          " WHERE relatedId = ?" +
                          " AND favorite > 0";

        Cursor localCursor = null;
        localCursor = DatabaseHelper.getHelper().getReadableDatabase().rawQuery(querySql, new String[] { visitorId });

        if(localCursor != null)
            if(!localCursor.moveToFirst()){
                localCursor.close();
                localCursor = null;
            }
        return localCursor;
    }

    private Cursor queryGetRandomVisitors() {

        // Builds the same SQL as querygetVisitorContacts with getAllVisitors false: random
        // favourites capped at the configured maximum.
        String querySql ="SELECT * "+
                         "FROM visitor v" +
                         " LEFT JOIN visitor_visitor_relation_attributes vvra ON vvra.relatedId = v._id" +
                         " WHERE vvra.favorite > 0" +
                         " ORDER BY RANDOM() LIMIT " + ConnectionParams.getInstance().getMaxRecommendationsPerUser();

        Cursor localCursor = null;
        localCursor = DatabaseHelper.getHelper().getReadableDatabase().rawQuery(querySql, null);

        if(localCursor != null)
            if(!localCursor.moveToFirst()){
                localCursor.close();
                localCursor = null;
            }

        return localCursor;
    }

    private Cursor queryGetFavNotes(String selection, String[] selectionArgs, String[] columns) {

        Cursor localCursor = null;

        final SQLiteQueryBuilder queryBuilder =
                new SQLiteQueryBuilder();

        // Reads the same relation table as queryGetCountFavNotes below; only the selection passed
        // in differs.
        queryBuilder.setTables("visitor_visitor_relation_attributes");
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

    private Cursor queryGetCountFavNotes(String[] columns, String selection, String[] selectionArgs) {

        Cursor localCursor = null;

        final SQLiteQueryBuilder queryBuilder =
                new SQLiteQueryBuilder();

        queryBuilder.setTables("visitor_visitor_relation_attributes");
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

    private Cursor queryGetContact(String[] columns, String selection, String[] selectionArgs) {

        Cursor localCursor = null;

        final SQLiteQueryBuilder queryBuilder =
                new SQLiteQueryBuilder();

        // Queries the visitor table directly, so a caller gets only the columns it names, unlike
        // the SELECT * in queryGetVisitorById.
        queryBuilder.setTables("visitor");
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

    private Cursor queryGetSkills(String[] columns, String selection, String[] selectionArgs) {

        Cursor localCursor = null;

        final SQLiteQueryBuilder queryBuilder =
                new SQLiteQueryBuilder();

        queryBuilder.setTables("visitor_skills");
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

    private Cursor queryGetAttendingDays(String[] columns, String selection, String[] selectionArgs) {

        Cursor localCursor = null;

        final SQLiteQueryBuilder queryBuilder =
                new SQLiteQueryBuilder();

        queryBuilder.setTables("visitor_attending_day");
        queryBuilder.setProjectionMap(buildProjectionMap(columns));

        // Rows come back in ascending seqNo; the interest and role queries below use the same
        // order.
        localCursor = queryBuilder.query(
                DatabaseHelper.getHelper().getReadableDatabase(), columns,
                selection, selectionArgs, null, null, "seqNo ASC");

        if(localCursor != null) {

            if(!localCursor.moveToFirst()) {

                localCursor.close();
                localCursor = null;

            }

        }

        return localCursor;
    }

    private Cursor queryGetInterests(String[] columns, String selection, String[] selectionArgs) {

        Cursor localCursor = null;

        final SQLiteQueryBuilder queryBuilder =
                new SQLiteQueryBuilder();

        queryBuilder.setTables("visitor_interest");
        queryBuilder.setProjectionMap(buildProjectionMap(columns));

        localCursor = queryBuilder.query(
                DatabaseHelper.getHelper().getReadableDatabase(), columns,
                selection, selectionArgs, null, null, "seqNo ASC");

        if(localCursor != null) {

            if(!localCursor.moveToFirst()) {

                localCursor.close();
                localCursor = null;

            }

        }

        return localCursor;
    }

    private Cursor queryGetRoles(String[] columns, String selection, String[] selectionArgs) {

        Cursor localCursor = null;

        final SQLiteQueryBuilder queryBuilder =
                new SQLiteQueryBuilder();

        queryBuilder.setTables("visitor_visitor_role");
        queryBuilder.setProjectionMap(buildProjectionMap(columns));

        localCursor = queryBuilder.query(
                DatabaseHelper.getHelper().getReadableDatabase(), columns,
                selection, selectionArgs, null, null, "seqNo ASC");

        if(localCursor != null) {

            if(!localCursor.moveToFirst()) {

                localCursor.close();
                localCursor = null;

            }

        }

        return localCursor;
    }


}
