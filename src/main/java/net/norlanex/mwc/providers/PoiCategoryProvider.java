/*
 * Accepts point-of-interest category records for the wt_mscategory table. insert parses the JSON
 * string under the json key with Gson, maps the category to columns and upserts it, and delete
 * removes rows matched by the caller's selection; each runs in its own transaction on the shared
 * DatabaseHelper database. The UriMatcher has no routes, so query returns null and getType throws
 * for every Uri. The provider keeps no instance state: onCreate does no setup and each write opens
 * the database itself.
 */
package net.norlanex.mwc.providers;

import android.content.ContentProvider;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.util.Log;

import com.google.gson.Gson;

import net.norlanex.mwc.database.DatabaseHelper;
import net.norlanex.mwc.entityobjects.PoiCategory;

public class PoiCategoryProvider extends ContentProvider {

    public static String AUTHORITY = "net.norlanex.mwc.providers.PoiCategoryProvider";
    /**
     * Base for the Uris returned by insert, with the new row id appended.
     */
    public static final Uri POI_CATEGORY_CONTENT_URI = Uri.parse("content://" + AUTHORITY + "/poiCategory");

    // Definition MIME Type
    public final static String DEFINITION_MIME_TYPE = ContentResolver.CURSOR_ITEM_BASE_TYPE + "/vnd.norlanex.mwc.servicesimplementations.poiCategory.provider";
    // Subset MIME Type
    public final static String SUBSET_MIME_TYPE = ContentResolver.CURSOR_DIR_BASE_TYPE + "/vnd.norlanex.mwc.servicesimplementations.poiCategory.provider";

    // UriMatcher
    private static final UriMatcher sURIMatcher = buildUriMatcher();

    /**
     * Builds up a UriMatcher for all possible Uris
     * @return UriMatcher
     */
    private static UriMatcher buildUriMatcher() {
        // No Uri is registered, so match always returns NO_MATCH.
        return new UriMatcher(UriMatcher.NO_MATCH);
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        // Every Uri yields a null cursor; none of the arguments are read.
        return null;
    }

    @Override
    public String getType(Uri uri) {

        // Match the URI to see which operation should be executed and return the corresponding MIME Type
        final int match = sURIMatcher.match(uri);
        // With only a default branch, every Uri ends in IllegalArgumentException.
        switch (match) {
            default:
                throw new IllegalArgumentException("Unknown URL " + uri);
        }
    }

    @Override
    public int update(Uri uri, ContentValues contentValues, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException();
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
         // The category arrives as one JSON string under the json key.
         PoiCategory poiCategory = createPoiCategory((String) values.get("json"));
        return insertPoiCategory(uri, poiCategory);
    }

    /**
     * Creates a poiCategory from its JSON
     * @param insertJson JSON with the poiCategory values
     * @return PoiCategory
     */
    private PoiCategory createPoiCategory(String insertJson){
        Gson gson = new Gson();
        return gson.fromJson(insertJson, PoiCategory.class);
    }

    /**
     * Insert an poiCategory
     * @param uri
     * @param poiCategory
     * @return Uri
     */
    private Uri insertPoiCategory(Uri uri, PoiCategory poiCategory){
        long rowID;
        Uri _uriResult = null;

        SQLiteDatabase poiCategoryDB = DatabaseHelper.getHelper().getWritableDatabase();
        ContentValues initialValues = createPoiCategoryValues(poiCategory);

        poiCategoryDB.beginTransaction();
        try {
            // With CONFLICT_REPLACE a row that clashes on a unique key is replaced; a failed
            // insert returns -1.
            rowID = poiCategoryDB.insertWithOnConflict("wt_mscategory", null, initialValues,
                    SQLiteDatabase.CONFLICT_REPLACE);
            poiCategoryDB.setTransactionSuccessful();
        } finally {
            poiCategoryDB.endTransaction();
        }
        // Only a positive row id produces a result Uri and a notification on that Uri; otherwise
        // null is returned and the category id is logged.
        if(rowID > 0){
            _uriResult = ContentUris.withAppendedId(POI_CATEGORY_CONTENT_URI, rowID);
            getContext().getContentResolver().notifyChange(_uriResult, null);
        }else{
            Log.e("PoiCategoryProvider", "The poiCategory with id" + poiCategory.getId() + " has thrown an error");
        }
        return _uriResult;
    }

    /**
     * Creates the values of a poiCategory
     * @param poiCategory PoiCategory
     * @return ContentValues
     */
    private ContentValues createPoiCategoryValues(PoiCategory poiCategory){

        ContentValues values = new ContentValues();
        // Keys are wt_mscategory column names, with the entity id stored as _id, so sending a
        // category again replaces its row.
        values.put("_id", poiCategory.getId());
        values.put("idType", poiCategory.getIdType());
        values.put("code", poiCategory.getCode());
        values.put("description", poiCategory.getDescription());
        values.put("icon", poiCategory.getIcon());

        return values;
    }

    @Override
    public int delete(Uri uri, String s, String[] strings) {
        SQLiteDatabase poiCategoryDB = DatabaseHelper.getHelper().getWritableDatabase();
        int rowDeleted = 0;

        poiCategoryDB.beginTransaction();
        try {
            // s and strings are the caller's where clause and its arguments; a null clause deletes
            // every row.
            rowDeleted = poiCategoryDB.delete("wt_mscategory", s, strings);
            poiCategoryDB.setTransactionSuccessful();
        } finally {
            poiCategoryDB.endTransaction();
        }
        // The passed Uri is notified whatever the deleted count.
        getContext().getContentResolver().notifyChange(uri, null);
        return rowDeleted;
    }
}
