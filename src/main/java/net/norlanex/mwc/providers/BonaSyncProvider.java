/*
 * Exposes the local bona_sync data to other components as an Android content provider. Reads go
 * through a UriMatcher that picks one of two lookups; each lookup hands a fixed column list and
 * the URI's last path segment to a BonaSyncDatabase created in onCreate. Updates skip that object
 * and write straight to the shared DatabaseHelper database inside a transaction, then notify
 * observers of the caller's URI. Inserts and deletes are refused with an exception.
 */
package net.norlanex.mwc.providers;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.support.annotation.NonNull;

import net.norlanex.mwc.database.DatabaseHelper;
import net.norlanex.mwc.database.access.BonaSyncDatabase;

/**
 * Provides data stored locally related to Bona Sync Entity
 */
public class BonaSyncProvider extends ContentProvider{

    /**
     * The static matcher below reads this value once, when the class is initialised, so assigning
     * a new value later does not change which URIs match.
     */
    public static String AUTHORITY = "net.norlanex.mwc.providers.BonaSyncProvider";
    /**
     * Its path segment "bona_sync" is neither of the matched paths, so passing this URI to query
     * or getType throws IllegalArgumentException.
     */
    public static final Uri CONTENT_URI = Uri.parse("content://" + AUTHORITY + "/bona_sync");

    /**
     * getType returns this type for both matched URIs.
     */
    public static final String DEFINITION_MIME_TYPE = "vnd.android.cursor.item/vnd.norlanex.mwc.servicesimplementations"
            + ".net.bonasync.provider";

    public static final String SUBSET_MIME_TYPE = "vnd.android.cursor.dir/vnd.norlanex.mwc.servicesimplementations"
            + ".bonasync.provider";

    /**
     * Static URIs
     */
    public static final String URI_BONA_SYNC = "bonasync";
    public static final String URI_BONA_SYNC_TIMESTAMP = "bonasyncTimestamp";

    /**
     * URI id's
     */
    private static final int GET_BONA_SYNC_BY_ID = 0;
    /**
     * These codes are what sURIMatcher.match returns, so each must be distinct and differ from
     * UriMatcher.NO_MATCH (-1).
     */
    private static final int GET_TIMESTAMP_BY_ENTITY = 1;

    private static final UriMatcher sURIMatcher = buildUriMatcher();

    /**
     * Setup of Uri Matcher
     */
    private static UriMatcher buildUriMatcher() {
        UriMatcher matcher = new UriMatcher(UriMatcher.NO_MATCH);
        matcher.addURI(AUTHORITY, URI_BONA_SYNC + "/*", GET_BONA_SYNC_BY_ID);
        // There is no wildcard here, so only the exact path matches, and getTimestamp's last path
        // segment is then always the literal "bonasyncTimestamp".
        matcher.addURI(AUTHORITY, URI_BONA_SYNC_TIMESTAMP, GET_TIMESTAMP_BY_ENTITY);
        return matcher;
    }

    private BonaSyncDatabase mBonaSyncDatabase;

    @Override
    public boolean onCreate() {
        // query depends on this field, so the provider must be created before any query reaches
        // it.
        mBonaSyncDatabase = new BonaSyncDatabase(getContext());
        return true;
    }

    @Override
    public Cursor query(@NonNull Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        Cursor cursor;
        // The caller's projection, selection, selectionArgs and sortOrder are ignored; each branch
        // uses its own fixed columns.
        switch (sURIMatcher.match(uri)) {
            case GET_BONA_SYNC_BY_ID:
                cursor = getBonaSync(uri);
                break;
            case GET_TIMESTAMP_BY_ENTITY:
                cursor = getTimestamp(uri);
                break;
            default:
                throw new IllegalArgumentException("Unknown Uri: " + uri);
        }

        return cursor;
    }

    private Cursor getBonaSync(Uri uri) {
        // The segment is passed on as a string, unparsed, so a non-numeric value such as "abc"
        // reaches the database layer unchanged.
        String rowId = uri.getLastPathSegment();
        String[] projectionColumns = new String[]{
                "_id"
        };
        return mBonaSyncDatabase.getBonaSync(rowId, projectionColumns);
    }

    private Cursor getTimestamp(Uri uri) {
        String rowId = uri.getLastPathSegment();
        String[] projectionColumns = new String[]{
                "_id",
                "timestamp",
                "entity"
        };
        return mBonaSyncDatabase.getEntityTimestamp(rowId, projectionColumns);
    }

    @Override
    public Uri insert(@NonNull Uri uri, ContentValues values) {
        //For the moment this Content provider is not be using inserts
        String json = (String) values.get("json");

        // Every call ends here. If "json" holds a non-String value, the cast above fails first
        // with ClassCastException.
        throw new SQLException("Failed to add a record into " + uri);
    }

    @Override
    public String getType(@NonNull Uri uri) {
        String type;

        switch (sURIMatcher.match(uri)) {
            case GET_BONA_SYNC_BY_ID:
            case GET_TIMESTAMP_BY_ENTITY:
                type = DEFINITION_MIME_TYPE;
                break;
            default:
                throw new IllegalArgumentException("Unknown URL " + uri);
        }
        return type;
    }

    @Override
    public int delete(@NonNull Uri uri, String selection, String[] selectionArgs) {
        //For the moment this Content provider is not be using deletes
        throw new UnsupportedOperationException();
    }

    @Override
    public int update(@NonNull Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        // The caller's selection is passed through unchanged, so a null selection updates every
        // row of bona_sync.
        int rowUpdated = 0;
        SQLiteDatabase bonaSyncDB = DatabaseHelper.getHelper().getWritableDatabase();

        bonaSyncDB.beginTransaction();
        try {

            rowUpdated = bonaSyncDB.update("bona_sync",values,selection,selectionArgs);

            // The transaction is marked successful only when update returns normally; otherwise
            // endTransaction in the finally block rolls it back.
            bonaSyncDB.setTransactionSuccessful();

        } finally {
            bonaSyncDB.endTransaction();
        }

        // Observers of the caller's URI are notified even when no rows changed.
        getContext().getContentResolver().notifyChange(uri, null);

        return rowUpdated;
    }
}
