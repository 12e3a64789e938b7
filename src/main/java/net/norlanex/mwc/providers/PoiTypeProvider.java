/*
 * Exposes the type table wt_mstype through content URIs. A query on getPoiTypeByCategoryId/<id>
 * parses the trailing segment as a long and asks PoiDatabase for the types of that category. An
 * insert reads a JSON string from the "json" key, parses it with Gson into a PoiType, maps it to
 * columns and writes it with replace-on-conflict. A delete applies the caller's selection to the
 * table. Each write runs in its own transaction on DatabaseHelper's writable database and then
 * notifies observers. Update is unsupported, and getType throws for every URI.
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
import net.norlanex.mwc.entityobjects.PoiType;

public class PoiTypeProvider extends ContentProvider {
    public final static String URI_GET_POI_TYPE_BY_CATEGORY_ID = "getPoiTypeByCategoryId";
    public static final Uri POI_TYPE_CONTENT_URI;
    public static final int GET_POI_TYPE_BY_CATEGORY_ID = 0;
    private static final UriMatcher sURIMatcher;
    /**
     * Not final, but the static block reads it once at class load, so later changes leave the
     * built URI and matcher unchanged.
     */
    public static String AUTHORITY = "net.norlanex.mwc.providers.PoiTypeProvider";

    static {
        POI_TYPE_CONTENT_URI = Uri.parse("content://" + AUTHORITY + "/poiType");
        sURIMatcher = buildUriMatcher();
    }

    private static UriMatcher buildUriMatcher() {
        UriMatcher uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);
        // The "*" wildcard accepts any single text segment, so a non-numeric category passes
        // matching and only fails later when it is parsed.
        uriMatcher.addURI(AUTHORITY, URI_GET_POI_TYPE_BY_CATEGORY_ID + "/*", GET_POI_TYPE_BY_CATEGORY_ID);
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
            case GET_POI_TYPE_BY_CATEGORY_ID:
                // Projection, selection, arguments and sort order are ignored; PoiDatabase alone
                // decides the columns and order of the cursor.
                query = getPoiTypeByCategoryId(uri);
                break;
            default:
                throw new IllegalArgumentException("Unknown Uri: " + uri);
        }
        return query;
    }

    private Cursor getPoiTypeByCategoryId(Uri uri) {
        Cursor query;
        // For example, getPoiTypeByCategoryId/7 queries category 7, while
        // getPoiTypeByCategoryId/abc throws NumberFormatException.
        long poiCategoryId = Long.parseLong(uri.getLastPathSegment());
        query = PoiDatabase.queryPoiTypeByCategoryId(poiCategoryId);
        return query;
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
        // The whole type arrives as a JSON string under "json"; a non-String value fails this cast
        // with ClassCastException.
        String poiTypeJson = (String)values.get("json");
        PoiType poiType = createPoiType(poiTypeJson);
        return insertPoiType(uri, poiType);
    }

    private PoiType createPoiType(String poiTypeJson) {
        Gson gson = new Gson();
        return gson.fromJson(poiTypeJson, PoiType.class);
    }

    private Uri insertPoiType(Uri uri, PoiType poiType) {
        SQLiteDatabase db = DatabaseHelper.getHelper().getWritableDatabase();
        ContentValues values = createPoiTypeValues(poiType);
        long rowID = 0;
        db.beginTransaction();
        try
        {
            // Use the SQLiteDatabase insertWithOnConflict method instead of the insertOrThrow(), if there is a
            // conflict the row will be replaced
            rowID = db.insertWithOnConflict("wt_mstype", null, values, SQLiteDatabase.CONFLICT_REPLACE);
            db.setTransactionSuccessful();
        }
        finally
        {
            // Commits only when setTransactionSuccessful ran; if the insert throws, it is rolled
            // back and the exception propagates before the row id check.
            db.endTransaction();
        }
        if (rowID > 0)
        {
            uri = ContentUris.withAppendedId(POI_TYPE_CONTENT_URI, rowID);
            getContext().getContentResolver().notifyChange(uri, null);
        }
        else {
            Log.e("PoiTypeProvider", "The poiType with id" + poiType.getId() + " has thrown an error");
            uri = null;
        }
        return uri;
    }

    private ContentValues createPoiTypeValues(PoiType poiType) {
        ContentValues values = new ContentValues();
        // The entity's id is written as _id, so replace-on-conflict replaces an existing type with
        // the same id instead of adding a second row.
        values.put("_id", poiType.getId());
        values.put("code", poiType.getCode());
        values.put("description", poiType.getDescription());
        values.put("icon", poiType.getIcon());
        // The flag is stored as the integer 1 or 0 rather than as a boolean value.
        values.put("ftsIndexable", poiType.isFtsIndexable() ? 1 : 0);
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
            // Delete the poiType
            rowDeleted = db.delete("wt_mstype", selection, selectionArgs);
            db.setTransactionSuccessful();
        }
        finally
        {
            db.endTransaction();
        }
        // Observers of the caller's URI are notified even when zero rows were deleted.
        getContext().getContentResolver().notifyChange(uri, null);
        return rowDeleted;
    }
}
