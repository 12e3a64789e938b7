/*
 * Stores and serves downloadable files' metadata as an Android content provider. A single-item
 * query passes the URI's last segment and a fixed 12-column list to a DownloadableDatabase created
 * in onCreate; a query for the bare collection path returns null. An insert parses JSON into a
 * Downloadable with Gson and first writes its permission sub-rows, each in its own transaction. It
 * then writes the main row with replace-on-conflict and notifies observers. Deletes touch only the
 * downloadable table.
 */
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

import java.util.List;

import net.norlanex.mwc.database.DatabaseHelper;
import net.norlanex.mwc.database.access.DownloadableDatabase;
import net.norlanex.mwc.entityobjects.Downloadable;
import net.norlanex.mwc.entityobjects.DownloadableSubEntityIntKey;

/**
 * Provides data stored locally related to Downloadable Entity.
 */
public class DownloadableProvider extends ContentProvider{

    /**
     * sURIMatcher is built from this value at class initialisation, so a later reassignment has no
     * effect on matching.
     */
    public static String AUTHORITY = "net.norlanex.mwc.providers.DownloadableProvider";
    /**
     * Its path is "downloadable", so this URI itself matches ALL_DOWNLOADABLES. Row URIs built
     * from it by insert, such as .../downloadable/5, match GET_DOWNLOADABLE.
     */
    public static final Uri DOWNLOADABLE_CONTENT_URI = Uri.parse("content://" + AUTHORITY + "/downloadable");

    public static final String DEFINITION_MIME_TYPE = "vnd.android.cursor.item/vnd.norlanex.mwc.servicesimplementations"
            + ".downloadable.provider";

    public static final String SUBSET_MIME_TYPE = "vnd.android.cursor.dir/vnd.norlanex.mwc.servicesimplementations"
            + ".downloadable.provider";

    public static final String URI_DOWNLOADABLE_ELEMENT = "downloadable";
    public static final String URI_DOWNLOADABLE = "downloadable";

    /**
     * URI id's
     */
    private static final int ALL_DOWNLOADABLES = 0;
    /**
     * These codes are sURIMatcher's results, so they must be distinct and differ from
     * UriMatcher.NO_MATCH (-1).
     */
    private static final int GET_DOWNLOADABLE = 1;

    private static final UriMatcher sURIMatcher = buildUriMatcher();

    /**
     * Setup of Uri Matcher
     */
    private static UriMatcher buildUriMatcher() {
        UriMatcher matcher = new UriMatcher(UriMatcher.NO_MATCH);
        // Only the bare path matches here; one more segment falls to the wildcard pattern below.
        matcher.addURI(AUTHORITY, URI_DOWNLOADABLE, ALL_DOWNLOADABLES);
        matcher.addURI(AUTHORITY, URI_DOWNLOADABLE_ELEMENT + "/*", GET_DOWNLOADABLE);
        return matcher;
    }

    private DownloadableDatabase mDownloadableDatabase;

    @Override
    public boolean onCreate() {
        // getDownloadable reads through this field, so onCreate must have run first.
        mDownloadableDatabase = new DownloadableDatabase(getContext());
        return true;
    }

    private Cursor getDownloadable(Uri uri) {
        String rowId = uri.getLastPathSegment();
        // These are the same twelve column names that createDownloadableValues writes.
        String[] projectionColumns = new String[]{
            "_id",
            "name",
            "downloadUrl",
            "md5Hash",
            "fullDescription",
            "thumbnailUrl",
            "mimeType",
            "fileType",
            "assosiatedDataFile",
            "size",
            "thumbnail",
            "fileName"
        };
        return mDownloadableDatabase.getDownloadable(rowId, projectionColumns);
    }

    @Override
    public Cursor query(@NonNull Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        Cursor cursor;
        // The caller's projection, selection, arguments and sort order are not used by either
        // branch.
        switch (sURIMatcher.match(uri)) {
            case GET_DOWNLOADABLE:
                cursor = getDownloadable(uri);
                break;
            // Callers get a null Cursor for the collection URI and need to check for it.
            case ALL_DOWNLOADABLES:
                // Listing all downloadables is not implemented
                cursor = null;
                break;
            default:
                throw new IllegalArgumentException("Unknown Uri: " + uri);
        }
        return cursor;
    }

    @Override
    public String getType(@NonNull Uri uri) {
        String type;
        switch (sURIMatcher.match(uri)) {
            case GET_DOWNLOADABLE:
                // A single element reports the item type; the collection below reports the dir
                // type.
                type = DEFINITION_MIME_TYPE;
                break;
            case ALL_DOWNLOADABLES:
                type = SUBSET_MIME_TYPE;
                break;
            default:
                throw new IllegalArgumentException("Unknown URL " + uri);
        }
        return type;
    }

    @Override
    public int update(@NonNull Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        //For the moment this Content provider is not be using update
        throw new UnsupportedOperationException();
    }

    @Override
    public Uri insert(@NonNull Uri uri, ContentValues values) {
        // The JSON text must be stored under "json". Gson returns null for a null string, and
        // insertDownloadable then throws NullPointerException at getDownloadablePermissions().
        Downloadable downloadable = createDownloadable((String) values.get("json"));
        return insertDownloadable(uri, downloadable);
    }

    private Downloadable createDownloadable(String downloadableJson) {
        Gson gson = new Gson();
        // Gson fills the Downloadable, including its permission list, from matching JSON keys by
        // reflection.
        return gson.fromJson(downloadableJson, Downloadable.class);
    }

    private Uri insertDownloadable(Uri uri, Downloadable downloadable) {
        long rowID=0;
        Uri returnedUri = null;

        // Permission rows are written before the main row, each committed on its own. If the main
        // insert fails, they stay; if one of them throws, the main row is never written.
        insertDownlodableSubEntitiesStringKey(downloadable.getDownloadablePermissions(), "downloadable_permission");

        SQLiteDatabase downloadableDB = DatabaseHelper.getHelper().getWritableDatabase();

        ContentValues initialValues = createDownloadableValues(downloadable);

        downloadableDB.beginTransaction();
        try {
            // With CONFLICT_REPLACE, a clash on a unique key such as _id replaces the old row. The
            // call returns -1 on failure.
            rowID = downloadableDB.insertWithOnConflict("downloadable", null, initialValues, SQLiteDatabase.CONFLICT_REPLACE);
            downloadableDB.setTransactionSuccessful();
        } finally {
            downloadableDB.endTransaction();
        }

        // Only a positive row id gives a URI and a notification; otherwise null is returned after
        // logging.
        if (rowID > 0) {

            returnedUri = ContentUris.withAppendedId(DOWNLOADABLE_CONTENT_URI, rowID);
            getContext().getContentResolver().notifyChange(returnedUri, null);

        } else {
            Log.e("DownloadableProvider","The downloadable with id" +
                    downloadable.getId() + " has thrown an error" );
        }

        return returnedUri;
    }

    private void insertDownlodableSubEntitiesStringKey(List<DownloadableSubEntityIntKey> downloadableSubEntities,
                                                     String subEntity) {

        // A null list is skipped, and an empty list writes nothing.
        if (downloadableSubEntities != null) {
            for (int i = 0; i < downloadableSubEntities.size(); i++) {
                SQLiteDatabase sessionDB;
                long rowID=0;

                ContentValues initialValues =
                        createDownloadableSubEntityValuesStringKey(downloadableSubEntities.get(i));

                // The writable database is fetched again for each element, and each row gets its
                // own transaction.
                sessionDB = DatabaseHelper.getHelper().getWritableDatabase();

                sessionDB.beginTransaction();
                try {
                    // The target table is whatever the caller passes as subEntity, here
                    // "downloadable_permission". Replace-on-conflict overwrites a clashing row.
                    rowID = sessionDB.insertWithOnConflict(subEntity, null, initialValues, SQLiteDatabase.CONFLICT_REPLACE);
                    sessionDB.setTransactionSuccessful();
                } catch (RuntimeException e) {
                    Log.e("DownloadableProvider", "Could not insert a row into " + subEntity, e);
                    throw e;
                } finally {
                    sessionDB.endTransaction();
                }
            }
        }
    }

    private ContentValues createDownloadableSubEntityValuesStringKey(
            DownloadableSubEntityIntKey downloadableSubEntity) {

        final ContentValues values = new ContentValues();

        // Each sub-row stores only the owner, the related id and the sequence number.
        values.put("ownerId", downloadableSubEntity.getOwnerId());
        values.put("relatedId", downloadableSubEntity.getRelatedId());
        values.put("seqNo", downloadableSubEntity.getSeqNo());

        return values;
    }

    private ContentValues createDownloadableValues(Downloadable downloadable) {
        final ContentValues values = new ContentValues();

        values.put("_id", downloadable.getId());
        values.put("name", downloadable.getName());
        values.put("downloadUrl", downloadable.getDownloadUrl());
        values.put("md5Hash", downloadable.getMd5Hash());
        values.put("fullDescription", downloadable.getFullDescription());
        values.put("thumbnailUrl", downloadable.getThumbnailUrl());
        values.put("mimeType", downloadable.getMimeType());
        values.put("fileType", downloadable.getFileType());
        values.put("assosiatedDataFile", downloadable.getAssosiatedDataFile());
        values.put("size", downloadable.getSize());
        values.put("thumbnail", downloadable.getThumbnail());
        values.put("fileName", downloadable.getFileName());

        return values;
    }

    @Override
    public int delete(@NonNull Uri uri, String selection, String[] selectionArgs) {
        int rowsDeleted = 0;
        SQLiteDatabase downloadableDB = DatabaseHelper.getHelper().getWritableDatabase();
        downloadableDB.beginTransaction();
        try {
            // Only the downloadable table is affected; rows in downloadable_permission are left as
            // they are. A null selection removes every downloadable.
            rowsDeleted = downloadableDB.delete("downloadable", selection, selectionArgs);
            downloadableDB.setTransactionSuccessful();
        } finally {
            downloadableDB.endTransaction();
        }

        // Observers of the caller's URI are notified whatever the number of rows deleted.
        getContext().getContentResolver().notifyChange(uri, null);

        return rowsDeleted;
    }
}
