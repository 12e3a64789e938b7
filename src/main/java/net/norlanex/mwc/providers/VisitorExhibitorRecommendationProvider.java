/*
 * Serves rows of the visitor_exhibitor_recommendation table through a content provider, reading
 * and writing via the shared DatabaseHelper rather than any per-instance state. A query URI is
 * routed by sURIMatcher to one of three readers: a plain listing of the recommendation table, or
 * two joins with the exhibitor table that differ in score order and selected columns. Each reader
 * turns an empty result into null. Inserts take a JSON document under the "json" key and upsert
 * one row, and deletes pass the caller's selection straight to SQLite.
 */
package net.norlanex.mwc.providers;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQueryBuilder;
import android.net.Uri;
import android.support.annotation.NonNull;

import com.google.gson.Gson;

import java.util.HashMap;

import net.norlanex.mwc.database.DatabaseHelper;
import net.norlanex.mwc.serveraccess.restobjects.VisitorExhibitorRecommendation;

public class VisitorExhibitorRecommendationProvider extends ContentProvider {

    public static String AUTHORITY = "net.norlanex.mwc.providers" +
            ".VisitorExhibitorRecommendationProvider";

    private static final int CODE_GET_ALL_RECOMMENDATIONS = 0;

    private static final int CODE_GET_FULL_PROMOTED_RECOMMENDATIONS = 1;

    private static final int CODE_GET_FULL_DISCOVER_RECOMMENDATIONS = 2;


    public static final String URI_GET_ALL_RECOMMENDATIONS = "getAllRecommendations";

    public static final String URI_GET_FULL_PROMOTED_RECOMMENDATIONS =
            "getFullPromotedRecommendations";

    public static final String URI_GET_FULL_DISCOVER_RECOMMENDATIONS =
            "getFullDiscoverRecommendations";


    /**
     * Built once when the class loads, so the authority and path constants must be set before it.
     */
    private static final UriMatcher sURIMatcher = buildUriMatcher();

    /**
     * Builds up the UriMatcher for the URIs served by this provider.
     */
    private static UriMatcher buildUriMatcher() {

        UriMatcher matcher =  new UriMatcher(UriMatcher.NO_MATCH);

        // The wildcard requires exactly one extra segment, but getAllRecommendations never reads
        // it, so any value selects the same full listing.
        matcher.addURI(AUTHORITY, URI_GET_ALL_RECOMMENDATIONS + "/*", CODE_GET_ALL_RECOMMENDATIONS);

        matcher.addURI(AUTHORITY, URI_GET_FULL_PROMOTED_RECOMMENDATIONS + "/", CODE_GET_FULL_PROMOTED_RECOMMENDATIONS);

        matcher.addURI(AUTHORITY, URI_GET_FULL_DISCOVER_RECOMMENDATIONS + "/", CODE_GET_FULL_DISCOVER_RECOMMENDATIONS);

        return matcher;
    }

    @Override
    public boolean onCreate() {

        return true;
    }

    @Override
    public Cursor query(@NonNull Uri uri, String[] projection, String selection,
                      String[] selectionArgs, String sortOrder) {

        Cursor c;

        // A URI that matches no registered pattern fails here instead of returning null, so
        // callers can tell a bad URI from an empty result.
        switch (sURIMatcher.match(uri)) {

            case CODE_GET_ALL_RECOMMENDATIONS:
                c = getAllRecommendations(uri);
                break;

            case CODE_GET_FULL_PROMOTED_RECOMMENDATIONS:
                c = getFullPromotedRecommendations();
                break;

            case CODE_GET_FULL_DISCOVER_RECOMMENDATIONS:
                c = getFullDiscoverRecommendations();
                break;

            default:
                throw new IllegalArgumentException("Unknown Uri: " + uri);
        }

        return c;
    }

    /**
     * Static and independent of the provider instance, so it can be called directly as well as
     * through query.
     */
    public static Cursor getFullPromotedRecommendations() {

        // DISTINCT over e.* collapses an exhibitor recommended several times into one row, which
        // is sorted by ascending score, lowest first.
        String query = "SELECT DISTINCT " +
                "e.* " +
                "FROM visitor_exhibitor_recommendation er " +
                "INNER JOIN exhibitor e " +
                "ON e._id = er.relatedId" +
                " ORDER BY er.score";

        // Execute the query.
        SQLiteDatabase database = DatabaseHelper.getHelper().getReadableDatabase();

        Cursor c = database.rawQuery(query, null);

        // An empty result is returned as null.
        if (c == null) {
            c = null;
        } else if (!c.moveToFirst()) {
            // The cursor is closed before being dropped so an empty result does not leak it, and
            // callers must treat null as no rows.
            c.close();
            c = null;
        }

        return c;
    }

    public static Cursor getFullDiscoverRecommendations() {

        // Adding er.locationId to the DISTINCT list keeps one row per exhibitor and location pair,
        // so exhibitor 7 recommended at locations 3 and 5 yields two rows. The sort is by
        // descending score, highest first.
        String query = "SELECT DISTINCT " +
                "e.*, " +
                "er.locationId" +
                " FROM visitor_exhibitor_recommendation er " +
                "INNER JOIN exhibitor e " +
                "ON e._id = er.relatedId" +
                " ORDER BY er.score DESC";

        // Execute the query.
        SQLiteDatabase database = DatabaseHelper.getHelper().getReadableDatabase();

        Cursor c = database.rawQuery(query, null);

        // An empty result is returned as null.
        if (c == null) {
            c = null;
        } else if (!c.moveToFirst()) {
            c.close();
            c = null;
        }

        return c;
    }

    /**
     * Create a projection map that maps each column to itself.
     * @param columns The columns of the projection.
     * @return Map with projection data
     */
    private static HashMap<String, String> buildProjectionMap( String[] columns ) {

        // Maps each column to itself, so only the listed names pass the query builder's projection
        // check.
        HashMap<String, String> map = new HashMap<>();

        for ( String column : columns ){
            map.put( column, column );
        }
        return map;
    }

    /**
     * Get all exhibitor recommendations
     * @return cursor returning all exhibitor recommendations, or null if there are none
     */
    private Cursor getAllRecommendations(Uri uri) {

        Cursor c = null;

        // This fixed list is both the projection and the map keys, so a new table column must be
        // added here to be returned.
        String[] columns = new String[]{
                "_id",
                "locationId",
                "modifiedDate",
                "seqNo",
                "ownerId",
                "relatedId",
                "score"
        };

        SQLiteQueryBuilder queryBuilder = new SQLiteQueryBuilder();
        queryBuilder.setTables("visitor_exhibitor_recommendation");
        queryBuilder.setProjectionMap(buildProjectionMap(columns));

        // No selection, grouping or order is given, so every row comes back in the order SQLite
        // chooses.
        Cursor cursor = queryBuilder.query(DatabaseHelper.getHelper().getReadableDatabase(),
                columns, null, null, null, null, null);

        // An empty result is returned as null.
        if (cursor == null) {
            c = null;
        } else if (!cursor.moveToFirst()) {
            cursor.close();
            c = null;
        } else {
            c = cursor;
        }
        return c;
    }

    @Override
    public Uri insert(@NonNull Uri uri, ContentValues values) {

        Gson gson = new Gson();
        // The JSON is parsed before the database is opened, and any field missing from it is
        // stored as the getter's default or null.
        VisitorExhibitorRecommendation exhibitorRecommendation =
                gson.fromJson(values.getAsString("json"), VisitorExhibitorRecommendation.class);

        SQLiteDatabase database = DatabaseHelper.getHelper().getWritableDatabase();

        ContentValues newValues = new ContentValues();

        newValues.put("_id", exhibitorRecommendation.getId());
        newValues.put("locationId", exhibitorRecommendation.getLocationId());
        newValues.put("modifiedDate", exhibitorRecommendation.getModifiedDate());
        newValues.put("seqNo", exhibitorRecommendation.getSeqNo());
        newValues.put("ownerId", exhibitorRecommendation.getOwnerId());
        newValues.put("relatedId", exhibitorRecommendation.getRelatedId());
        newValues.put("score", exhibitorRecommendation.getScore());

        database.beginTransaction();

        try {

            // A row that conflicts on a unique constraint is replaced rather than rejected, so
            // sending the same recommendation again overwrites it.
            database.insertWithOnConflict("visitor_exhibitor_recommendation",
                    null, newValues, SQLiteDatabase.CONFLICT_REPLACE);

            database.setTransactionSuccessful();

        } finally {
            database.endTransaction();
        }

        // The new row ID is discarded, no change notification is sent, and callers always receive
        // null.
        return null;
    }

    @Override
    public String getType(@NonNull Uri uri) {

        // Use the Uri Matcher to determine what kind of URI this is.
        final int match = sURIMatcher.match(uri);

        // No MIME type is defined for any URI, so every call throws.
        switch (match) {
            default:
                throw new IllegalArgumentException("Unknown URL " + uri);
        }
    }

    @Override
    public int update(@NonNull Uri uri, ContentValues values, String selection,
                      String[] selectionArgs) {

        throw new UnsupportedOperationException();
    }

    @Override
    public int delete(@NonNull Uri uri, String selection, String[] selectionArgs) {

        SQLiteDatabase database = DatabaseHelper.getHelper().getWritableDatabase();

        int rowDeleted = 0;

        database.beginTransaction();

        try {

            // A null selection deletes every row in the table. The count of removed rows is
            // returned, and no change notification is sent.
            rowDeleted = database.delete("visitor_exhibitor_recommendation", selection,
                    selectionArgs);
            database.setTransactionSuccessful();

        } finally {
            database.endTransaction();
        }
        return rowDeleted;
    }
}
