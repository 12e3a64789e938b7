package net.norlanex.mwc.providers;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.util.Log;

import com.google.gson.Gson;

import net.norlanex.mwc.database.DatabaseHelper;
import net.norlanex.mwc.database.access.TagDatabase;
import net.norlanex.mwc.entityobjects.Tag;

/**
 * Content provider over the "tag" table: inserts tags sent as JSON, deletes by selection, and
 * serves one tag's product categories.
 */
public class TagProvider extends ContentProvider {

    public static String AUTHORITY = "net.norlanex.mwc.providers.TagProvider";

    private static final int GET_TAG_PRODUCT_CATEGORIES = 1;

    public static final String URI_GET_TAG_PRODUCTS_CATEGORIES = "getTagProductCategories";

    public static final Uri TAG_CONTENT_URI = Uri.parse(
            "content://" + AUTHORITY + "/tag");

    private TagDatabase mTagDatabase;

    private static final UriMatcher sURIMatcher = buildUriMatcher();

    /**
     * Builds up the UriMatcher for the URIs served by this provider.
     */
    private static UriMatcher buildUriMatcher() {
        UriMatcher matcher =  new UriMatcher(UriMatcher.NO_MATCH);
        matcher.addURI(AUTHORITY, URI_GET_TAG_PRODUCTS_CATEGORIES + "/*", GET_TAG_PRODUCT_CATEGORIES);
        return matcher;
    }

    @Override
    public boolean onCreate() {
        mTagDatabase = new TagDatabase(getContext());
        return true;
    }

    @Override
    public Cursor query(@NonNull Uri uri, String[] projection, String selection,
                        String[] selectionArgs, String sortOrder) {

        switch (sURIMatcher.match(uri)) {

            case GET_TAG_PRODUCT_CATEGORIES:
                return getTagProductCategories(uri);

            default:
                throw new IllegalArgumentException("Unknown Uri: " + uri);
        }
    }

    private Cursor getTagProductCategories(Uri uri) {
        String rowId = uri.getLastPathSegment();
        return mTagDatabase.getTagProductCategories(rowId);
    }

    @Override
    public String getType(@NonNull Uri uri) {
        // Use the Uri Matcher to determine what kind of URI this is.
        final int match = sURIMatcher.match(uri);

        switch (match) {
            default:
                throw new IllegalArgumentException("Unknown URL " + uri);
        }
    }

    /**
     * Inserts the tag given as JSON under the "json" key.
     */
    @Override
    public Uri insert(@NonNull Uri uri, ContentValues values) {

        // Convert the JSON string entered
        // to the tag object.
        String json = (String) values.get("json");
        // If the "json" key is missing, Gson gets a null string and returns null, and reading the
        // tag's fields then throws NullPointerException.
        Tag tag = createTag(json);

        // Insert the tag
        // in the table, and then return the URI and its id.
        return insertTag(uri,tag);
    }

    /**
     * Create a tag from its JSON representation.
     */
    private Tag createTag(String tagJson){
        Gson gson = new Gson();
        return gson.fromJson(tagJson, Tag.class);
    }

    /**
     * Insert a tag into the tag table.
     *
     * @param uri  The original URI.
     * @param tag The tag entity.
     * @return The new URI.
     */
    private Uri insertTag(Uri uri, Tag tag) {

        SQLiteDatabase tagDB = DatabaseHelper.getHelper().getWritableDatabase();

        ContentValues values = createTagValues(tag);

        tagDB.beginTransaction();
        long rowID = 0;
        try {

            // CONFLICT_REPLACE makes a tag whose row already exists replace the old row instead of
            // failing, so sending the same tag again acts as an update. On failure the call
            // returns -1 rather than throwing.
            rowID = tagDB.insertWithOnConflict("tag", null, values, SQLiteDatabase.CONFLICT_REPLACE);
            // Without this call, endTransaction rolls the insert back.
            tagDB.setTransactionSuccessful();

        } finally {

            tagDB.endTransaction();
        }

        // Create the new item URI from the inserted row ID.
        Uri newUri = null;
        if (rowID > 0) {
            newUri = ContentUris.withAppendedId(TAG_CONTENT_URI, rowID);

            // Notify all listeners of the change.
            getContext().getContentResolver().notifyChange(newUri, null);
        } else {
            Log.e("The tag with id" + tag.getId(), " has thrown an error");
        }

        return newUri;
    }

    /**
     * Create a set of ContentValues based on a tag.
     *
     * @param tag The tag to create values from.
     * @return ContentValues
     */
    private ContentValues createTagValues(Tag tag) {

        ContentValues values = new ContentValues();
        values.put("_id", tag.getId());
        values.put("label", tag.getLabel());

        return values;
    }

    @Override
    public int update(@NonNull Uri uri, ContentValues values, String selection,
                      String[] selectionArgs) {
        throw new UnsupportedOperationException();
    }

    @Override
    public int delete(@NonNull Uri uri, String selection, String[] selectionArgs) {

        SQLiteDatabase tagDB = DatabaseHelper.getHelper().getWritableDatabase();

        int rowDeleted = 0;

        tagDB.beginTransaction();
        try {

            rowDeleted = tagDB.delete("tag", selection, selectionArgs);
            tagDB.setTransactionSuccessful();

        } finally {
            tagDB.endTransaction();
        }
        // Observers of the request URI are notified even when no row matched. A null selection
        // deletes every tag.
        getContext().getContentResolver().notifyChange(uri, null);
        return rowDeleted;
    }
}
