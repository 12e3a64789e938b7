/*
 * Exposes the trend table wt_mstrend through content URIs. A query on the getAllPoiTrends path is
 * passed to PoiDatabase. An insert takes a JSON string from the "json" key, parses it with Gson
 * into a PoiTrend, maps its fields to columns and writes the row with replace-on-conflict. A
 * delete passes the caller's selection straight to the table. Both writes run in a transaction on
 * the writable database from DatabaseHelper and then notify content observers. Update is
 * unsupported, and getType throws for every URI.
 */
package net.norlanex.mwc.providers;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.util.Log;

import com.google.gson.Gson;

import net.norlanex.mwc.database.DatabaseHelper;
import net.norlanex.mwc.database.access.PoiDatabase;
import net.norlanex.mwc.entityobjects.PoiTrend;

public class PoiTrendProvider extends ContentProvider {
    public final static String URI_GET_ALL_POI_TRENDS = "getAllPoiTrends";
    /**
     * Base for the row URIs that insert returns and notifies on; it is not itself registered in
     * the matcher.
     */
    public static final Uri POI_TREND_CONTENT_URI;
    public static final int GET_ALL_POI_TRENDS = 0;
    private static final UriMatcher sURIMatcher;
    /**
     * Not final, but the static block reads it once at class load, so changing it later does not
     * alter the content URI or the matcher already built.
     */
    public static String AUTHORITY = "net.norlanex.mwc.providers.PoiTrendProvider";

    static {
        POI_TREND_CONTENT_URI = Uri.parse("content://" + AUTHORITY + "/poiTrend");
        sURIMatcher = buildUriMatcher();
    }

    private static UriMatcher buildUriMatcher() {
        UriMatcher uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);
        // Only this path maps to GET_ALL_POI_TRENDS; any other URI gets NO_MATCH and makes query
        // throw IllegalArgumentException.
        uriMatcher.addURI(AUTHORITY, URI_GET_ALL_POI_TRENDS + "/", GET_ALL_POI_TRENDS);
        return uriMatcher;
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        Cursor query = null;
        switch (sURIMatcher.match(uri)) {
            case GET_ALL_POI_TRENDS:
                // Projection, selection, selection arguments and sort order are not passed on, so
                // the cursor's columns and order come entirely from PoiDatabase.queryPoiTrends.
                query = getAllPoiTrends(uri);
                break;
            default:
                throw new IllegalArgumentException("Unknown Uri: " + uri);
        }
        return query;
    }

    private Cursor getAllPoiTrends(Uri uri) {
        return PoiDatabase.queryPoiTrends();
    }

    @Override
    public String getType(Uri uri) {
        switch (sURIMatcher.match(uri)) {
            default:
                throw new IllegalArgumentException("Unknown URL " + uri);
        }
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        // Callers put the whole trend as a JSON string under the key "json"; a value of another
        // type fails this cast with ClassCastException.
        String poiTrendJson = (String)values.get("json");
        PoiTrend poiTrend = createPoiTrend(poiTrendJson);
        return insertPoiTrend(uri, poiTrend);
    }

    private PoiTrend createPoiTrend(String poiTrendJson) {
        Gson gson = new Gson();
        return gson.fromJson(poiTrendJson, PoiTrend.class);
    }

    private Uri insertPoiTrend(Uri uri, PoiTrend poiTrend) {
        SQLiteDatabase db = DatabaseHelper.getHelper().getWritableDatabase();
        ContentValues values = createPoiTrendValues(poiTrend);
        long rowID = 0;
        db.beginTransaction();
        try
        {
            // Use the SQLiteDatabase insertWithOnConflict method instead of the insertOrThrow(), if there is a
            // conflict the row will be replaced
            rowID = db.insertWithOnConflict("wt_mstrend", null, values, SQLiteDatabase.CONFLICT_REPLACE);
            db.setTransactionSuccessful();
        }
        finally
        {
            // Commits only if setTransactionSuccessful ran; if the insert throws, the write is
            // rolled back and the exception leaves the method before the row id check.
            db.endTransaction();
        }
        if (rowID > 0)
        {
            uri = ContentUris.withAppendedId(POI_TREND_CONTENT_URI, rowID);
            // Observers are notified on the new row's URI, not on the URI the caller passed in.
            getContext().getContentResolver().notifyChange(uri, null);
        }
        else {
            Log.e("PoiTrendProvider", "The poiTrend with id" + poiTrend.getId() + " has thrown an error");
            uri = null;
        }
        return uri;
    }

    private ContentValues createPoiTrendValues(PoiTrend poiTrend) {
        ContentValues values = new ContentValues();
        // Keys must match the wt_mstrend column names, and the entity's own id goes into _id, so
        // replace-on-conflict overwrites any existing row with that id.
        values.put("_id", poiTrend.getId());
        values.put("code", poiTrend.getCode());
        values.put("description", poiTrend.getDescription());
        values.put("icon", poiTrend.getIcon());
        return values;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException();
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        int rowDeleted = 0;
        SQLiteDatabase db = DatabaseHelper.getHelper().getWritableDatabase();
        db.beginTransaction();
        try
        {
            // Delete the poiTrend
            rowDeleted = db.delete("wt_mstrend", selection, selectionArgs);
            db.setTransactionSuccessful();
        }
        finally
        {
            db.endTransaction();
        }
        // Notification goes to the caller's URI even when no row was deleted.
        getContext().getContentResolver().notifyChange(uri, null);
        return rowDeleted;
    }
}
