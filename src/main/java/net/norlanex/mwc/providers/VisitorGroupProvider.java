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
import net.norlanex.mwc.database.access.VisitorGroupDatabase;
import net.norlanex.mwc.entityobjects.VisitorGroup;

/**
 * Content provider over the "visitor_group" table: inserts groups from JSON, deletes by selection,
 * and reads one group by id.
 */
public class VisitorGroupProvider extends ContentProvider {

    public static String AUTHORITY = "net.norlanex.mwc.providers.VisitorGroupProvider";

    private static final int GET_VISITOR_GROUP_BY_ID = 0;

    public static final String URI_GET_VISITOR_GROUP_BY_ID = "getVisitorGroupById";

    public static final Uri VISITOR_GROUP_CONTENT_URI = Uri.parse(
            "content://" + AUTHORITY + "/visitorGroup");

    private VisitorGroupDatabase mVisitorGroupDatabase;

    private static final UriMatcher sURIMatcher = buildUriMatcher();

    /**
     * Builds up the UriMatcher for the URIs served by this provider.
     */
    private static UriMatcher buildUriMatcher() {

        UriMatcher matcher =  new UriMatcher(UriMatcher.NO_MATCH);

        matcher.addURI(AUTHORITY, URI_GET_VISITOR_GROUP_BY_ID +
                "/*", GET_VISITOR_GROUP_BY_ID);

        return matcher;
    }

    @Override
    public boolean onCreate() {

        // getContext() is available here because onCreate runs after the provider is attached, so
        // the database access object is built now rather than in a field initialiser.
        mVisitorGroupDatabase = new VisitorGroupDatabase(getContext());

        return true;
    }

    @Override
    public Cursor query(@NonNull Uri uri, String[] projection, String selection,
                        String[] selectionArgs, String sortOrder) {

        switch (sURIMatcher.match(uri)) {

            case GET_VISITOR_GROUP_BY_ID:
                return getVisitorGroupById(uri);

            default:
                throw new IllegalArgumentException("Unknown Uri: " + uri);
        }
    }

    private Cursor getVisitorGroupById(Uri uri) {

        String rowId = uri.getLastPathSegment();

        // Only these three columns are returned, and they match the values written by
        // createVisitorGroupValues.
        String[] columns = new String[]{
                "_id",
                "name",
                "parameters"
        };

        return mVisitorGroupDatabase.getVisitorGroupById(rowId, columns);
    }

    @Override
    public Uri insert(@NonNull Uri uri, ContentValues values) {

        // Convert the JSON string entered
        // to the visitorGroup object.
        String json = (String) values.get("json");
        // A missing "json" key makes Gson return null, and creating the values then throws
        // NullPointerException.
        VisitorGroup visitorGroup = createVisitorGroup(json);

        // Insert the visitorGroup
        // in the table, and then return the URI and its id.
        return insertVisitorGroup(uri,visitorGroup);
    }

    /**
     * Create a visitorGroup from its JSON representation.
     */
    private VisitorGroup createVisitorGroup(String visitorGroupJson){
        Gson gson = new Gson();
        return gson.fromJson(visitorGroupJson, VisitorGroup.class);
    }

    /**
     * Insert a visitorGroup into the visitorGroup table.
     *
     * @param uri  The original URI.
     * @param visitorGroup The visitorGroup entity.
     * @return The new URI.
     */
    private Uri insertVisitorGroup(Uri uri, VisitorGroup visitorGroup) {

        SQLiteDatabase visitorGroupDB = DatabaseHelper.getHelper().getWritableDatabase();

        ContentValues values = createVisitorGroupValues(visitorGroup);

        visitorGroupDB.beginTransaction();
        long rowID = 0;
        try {

            // CONFLICT_REPLACE makes a group with an existing id overwrite its old row; on failure
            // the insert returns -1 instead of throwing.
            rowID = visitorGroupDB.insertWithOnConflict("visitor_group",
                    null, values, SQLiteDatabase.CONFLICT_REPLACE);
            // Without this call, endTransaction rolls the insert back.
            visitorGroupDB.setTransactionSuccessful();

        } finally {

            visitorGroupDB.endTransaction();
        }

        // Create the new item URI from the inserted row ID.
        Uri newUri = null;
        if (rowID > 0) {
            newUri = ContentUris.withAppendedId(VISITOR_GROUP_CONTENT_URI, rowID);

            // Notify all listeners of the change.
            getContext().getContentResolver().notifyChange(newUri, null);
        } else {
            Log.e("VisitorGroupProvider", "The visitorGroup with id" +
                    visitorGroup.getId() + " has thrown an error");
        }

        return newUri;
    }

    /**
     * Create a set of ContentValues based on a visitorGroup.
     *
     * @param visitorGroup The visitorGroup to create values from.
     * @return ContentValues
     */
    private ContentValues createVisitorGroupValues(VisitorGroup visitorGroup) {

        ContentValues values = new ContentValues();
        values.put("_id", visitorGroup.getId());
        values.put("name", visitorGroup.getName());
        values.put("parameters", visitorGroup.getParameters());

        return values;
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

    @Override
    public int update(@NonNull Uri uri, ContentValues values, String selection,
                      String[] selectionArgs) {

        throw new java.lang.UnsupportedOperationException();
    }

    @Override
    public int delete(@NonNull Uri uri, String selection, String[] selectionArgs) {

        SQLiteDatabase visitorGroupDB = DatabaseHelper.getHelper().getWritableDatabase();

        int rowDeleted = 0;

        visitorGroupDB.beginTransaction();
        try {

            rowDeleted = visitorGroupDB.delete("visitor_group", selection, selectionArgs);
            visitorGroupDB.setTransactionSuccessful();

        } finally {
            visitorGroupDB.endTransaction();
        }
        // Observers of the request URI are notified even when nothing was deleted. A null
        // selection deletes all visitor groups.
        getContext().getContentResolver().notifyChange(uri, null);
        return rowDeleted;
    }
}
