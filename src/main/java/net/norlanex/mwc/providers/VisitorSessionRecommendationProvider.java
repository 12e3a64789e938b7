/*
 * Serves session recommendations from the visitor_session_recommendation table through a content
 * provider that keeps no state of its own; each call opens the shared DatabaseHelper database. One
 * query path returns the raw recommendation rows, and the other joins them to their sessions with
 * track colour and event-day name, capped at a configured count. Both query paths return null
 * instead of an empty cursor, and a non-null cursor is already on its first row. Inserts take one
 * recommendation as JSON and replace on conflict, and deletes pass the caller's selection through.
 * Neither write notifies observers.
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
import android.support.annotation.Nullable;

import com.google.gson.Gson;

import java.util.HashMap;

import net.norlanex.mwc.database.DatabaseHelper;
import net.norlanex.mwc.serveraccess.restobjects.VisitorSessionRecommendation;
import net.norlanex.mwc.utils.ConnectionParams;

public class VisitorSessionRecommendationProvider extends ContentProvider {

    public static String AUTHORITY = "net.norlanex.mwc.providers.VisitorSessionRecommendationProvider";

    public static final String URI_GET_ALL_RECOMMENDATIONS = "getAllRecommendations";
    public static final String URI_GET_FULL_RECOMMENDATIONS = "getFullRecommendations";

    private static final int CODE_GET_ALL_RECOMMENDATIONS = 0;
    private static final int CODE_GET_FULL_RECOMMENDATIONS = 1;

    private static final UriMatcher sURIMatcher = buildUriMatcher();

    private static UriMatcher buildUriMatcher() {
        final UriMatcher matcher = new UriMatcher(UriMatcher.NO_MATCH);

        // The wildcard makes this path need exactly one extra segment after its name, and
        // getAllRecommendations never reads that segment.
        matcher.addURI(AUTHORITY, URI_GET_ALL_RECOMMENDATIONS + "/*", CODE_GET_ALL_RECOMMENDATIONS);
        matcher.addURI(AUTHORITY, URI_GET_FULL_RECOMMENDATIONS + "/", CODE_GET_FULL_RECOMMENDATIONS);

        return matcher;
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(@NonNull Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        Cursor cursor;
        switch (sURIMatcher.match(uri)) {

            case CODE_GET_ALL_RECOMMENDATIONS :
                cursor = getAllRecommendations(uri);
                break;

            case CODE_GET_FULL_RECOMMENDATIONS :
                cursor = getFullRecommendations();
                break;
            // If the URI is not recognized, we need to tell the caller it is invalid.
            default:
                throw new IllegalArgumentException("Unknown Uri: " + uri);
        }

        return cursor;
    }

    /**
     * Being static, it can be called without a provider instance and runs straight against the
     * shared helper database.
     */
    @Nullable
    public static Cursor getFullRecommendations() {
        // Each recommendation's relatedId is joined to a session row. Track and event day are left
        // joins, so sessions without them still appear, with a null colour or day name. The day
        // name comes back under the alias eventDayId, and DISTINCT drops duplicate rows before
        // LIMIT caps the result at the per-user maximum, e.g. 10 rows when ConnectionParams gives
        // 10.
        String sqlQuery = "SELECT DISTINCT s.*, ed.name[eventDayId], t.colour [colour] FROM visitor_session_recommendation sr " +
                          "INNER JOIN session s ON s._id = sr.relatedId " +
                          "LEFT JOIN track t ON t._id = s.trackId " +
                          "LEFT JOIN event_day ed ON ed._id = s.eventDayId " +
                          "LIMIT " + ConnectionParams.getInstance().getMaxRecommendationsPerUser();

        Cursor cursor = DatabaseHelper.getHelper().getReadableDatabase().rawQuery(sqlQuery, null);
        if (cursor != null) {
            // moveToFirst fails only on an empty result, which is closed and replaced by null.
            // Callers must therefore check for null and read the current first row before moving
            // on.
            if (!cursor.moveToFirst()) {
                cursor.close();
                cursor = null;
            }
        }
        return cursor;
    }

    /**
     * Maps each column name to itself, so the query builder accepts exactly the listed columns.
     */
    private static HashMap<String, String> buildProjectionMap(String[] projectedFields) {
        HashMap<String,String> projectionMap = new HashMap();
        for (String field : projectedFields) {
            projectionMap.put(field, field);
        }
        return projectionMap;
    }

    private Cursor getAllRecommendations(Uri uri) {
        String[] projection = new String[]{"_id",
                "modifiedDate",
                "seqNo",
                "ownerId",
                "relatedId"};

        SQLiteQueryBuilder qb = new SQLiteQueryBuilder();
        qb.setTables("visitor_session_recommendation");
        qb.setProjectionMap(buildProjectionMap(projection));

        // No selection, grouping or order is given, so every row of the table comes back with
        // these five columns.
        Cursor cursor = qb.query(DatabaseHelper.getHelper().getReadableDatabase(), projection, null, null, null, null, null);
        if (cursor != null) {
            if (!cursor.moveToFirst()) {
                cursor.close();
                cursor = null;
            }
        }
        return cursor;
    }

    @Override
    public String getType(@NonNull Uri uri) {
        // Use the Uri Matcher to determine what kind of URI this is.
        final int match = sURIMatcher.match(uri);

        throw new IllegalArgumentException("Unknown URL " + uri);
    }

    @Override
    public int update(@NonNull Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException();
    }

    @Override
    public Uri insert(@NonNull Uri uri, ContentValues values) {
        // Precondition: a String under json, because a null string makes Gson return null and the
        // getters below are then called on it.
        String insertString = values.getAsString("json");
        Gson gson = new Gson();
        VisitorSessionRecommendation sessionRecommendation = gson.fromJson(insertString, VisitorSessionRecommendation.class);
        SQLiteDatabase visitorSessionRecommendationDb = DatabaseHelper.getHelper().getWritableDatabase();
        ContentValues visitorSessionRecommendationContent = new ContentValues();
        visitorSessionRecommendationContent.put("_id", sessionRecommendation.getId());
        visitorSessionRecommendationContent.put("modifiedDate", sessionRecommendation.getModifiedDate());
        visitorSessionRecommendationContent.put("seqNo", sessionRecommendation.getSeqNo());
        visitorSessionRecommendationContent.put("ownerId", sessionRecommendation.getOwnerId());
        visitorSessionRecommendationContent.put("relatedId", sessionRecommendation.getRelatedId());
        visitorSessionRecommendationDb.beginTransaction();
        try {
            // With CONFLICT_REPLACE, a row that clashes on a unique column is overwritten instead
            // of failing. The result is not checked, and the method returns null either way.
            visitorSessionRecommendationDb.insertWithOnConflict("visitor_session_recommendation", null, visitorSessionRecommendationContent, SQLiteDatabase.CONFLICT_REPLACE);
            visitorSessionRecommendationDb.setTransactionSuccessful();
        } finally {
            visitorSessionRecommendationDb.endTransaction();
        }
        return null;
    }

    @Override
    public int delete(@NonNull Uri uri, String selection, String[] selectionArgs) {
        SQLiteDatabase visitorSessionRecommendationDb = DatabaseHelper.getHelper().getWritableDatabase();
        int rowDeleted = 0;
        visitorSessionRecommendationDb.beginTransaction();
        try {
            // A null selection deletes every recommendation, and no change notification follows.
            rowDeleted = visitorSessionRecommendationDb.delete("visitor_session_recommendation", selection, selectionArgs);
            visitorSessionRecommendationDb.setTransactionSuccessful();
        } finally {
            visitorSessionRecommendationDb.endTransaction();
        }
        return rowDeleted;
    }
}
