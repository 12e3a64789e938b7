/*
 * Stores per-visitor favorite and note attributes for several entity kinds. Each kind has its own
 * table, visitor_<entityName>_relation_attributes, and the kind is passed as the entityName query
 * parameter. Queries go through the FavNotesDatabase created in onCreate. insert and delete write
 * through DatabaseHelper's writable database inside a transaction and notify observers. An insert
 * parses one FavNote from JSON under the "json" key, encrypts its note, replaces any conflicting
 * row and resets markAsDeleted and updated to false.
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

import com.google.gson.Gson;

import net.norlanex.mwc.database.DatabaseHelper;
import net.norlanex.mwc.database.access.FavNotesDatabase;
import net.norlanex.mwc.entityobjects.FavNote;
import net.norlanex.mwc.utils.SecurityUtil;

public class FavNotesProvider extends ContentProvider {
    private static final int GET_DATA_TO_DELETE = 0;
    private static final int GET_DATA_TO_SAVE = 1;
    private static final int IS_INFO_TO_UPDATE = 2;
    public static final String URI_GET_DATA_TO_DELETE = "getDataToDelete";
    public static final String URI_GET_DATA_TO_SAVE = "getDataToSave";
    public static final String URI_IS_INFO_TO_UPDATE = "isInfoToUpdate";
    public static final String DEFINITION_MIME_TYPE = "vnd.android.cursor.item/vnd.norlanex.mwc.servicesimplementations.favNotes.provider";
    public static final String SUBSET_MIME_TYPE = "vnd.android.cursor.dir/vnd.norlanex.mwc.servicesimplementations.favNotes.provider";
    public static String AUTHORITY = "net.norlanex.mwc.providers.FavNotesProvider";
    public static final Uri CONTENT_URI = Uri.parse("content://" + AUTHORITY + "/favNotes");
    /**
     * Built during class initialization. AUTHORITY is declared above and is not final, so the
     * paths are registered under its value at that moment.
     */
    private static final UriMatcher sURIMatcher = buildUriMatcher();
    private FavNotesDatabase mFavNotesDatabase;

    private static UriMatcher buildUriMatcher() {
        UriMatcher matcher = new UriMatcher(UriMatcher.NO_MATCH);
        matcher.addURI(AUTHORITY, URI_GET_DATA_TO_DELETE, GET_DATA_TO_DELETE);
        matcher.addURI(AUTHORITY, URI_GET_DATA_TO_SAVE, GET_DATA_TO_SAVE);
        matcher.addURI(AUTHORITY, URI_IS_INFO_TO_UPDATE, IS_INFO_TO_UPDATE);
        return matcher;
    }

    @Override
    public boolean onCreate() {
        mFavNotesDatabase = new FavNotesDatabase(getContext());
        return true;
    }

    @Override
    public Cursor query(@NonNull Uri uri, String[] projection, String selection, String[] selectionArgs,
            String sortOrder) {
        Cursor cursor;
        // projection, selection, selectionArgs and sortOrder are ignored; each branch derives its
        // arguments from the URI alone.
        switch (sURIMatcher.match(uri)) {
            case GET_DATA_TO_DELETE:
                cursor = getDataToDelete(uri);
                break;

            case GET_DATA_TO_SAVE:
                cursor = getDataToSave(uri);
                break;

            case IS_INFO_TO_UPDATE:
                cursor = getIsInfoToUpdate(uri);
                break;

            default:
                throw new IllegalArgumentException("Unknown Uri: " + uri);
        }

        return cursor;
    }

    private Cursor getDataToDelete(Uri uri) {
        String entityName = uri.getQueryParameter("entityName");
        // Only the relatedId column is requested. entityName is null when the URI lacks the
        // parameter and is passed on as is.
        String[] columns = new String[]{
                "relatedId"
        };
        return mFavNotesDatabase.getDataToDelete(entityName, columns);
    }

    private Cursor getIsInfoToUpdate(Uri uri) {
        // The uri is not read; the cursor depends only on FavNotesDatabase.getIsInfoToUpdate.
        return mFavNotesDatabase.getIsInfoToUpdate();
    }

    private Cursor getDataToSave(Uri uri) {
        String entityName = uri.getQueryParameter("entityName");
        String[] columns;
        // entityName is required here: a URI without the parameter gives null, and this call then
        // throws NullPointerException. The comparison ignores case, so "Visitor" also selects the
        // four-column list that includes sendInvitation.
        if (entityName.equalsIgnoreCase("visitor")) {
            columns = new String[]{
                    "relatedId",
                    "favorite",
                    "note",
                    "sendInvitation"
            };
        } else {
            columns = new String[]{
                    "relatedId",
                    "favorite",
                    "note"
            };
        }
        return mFavNotesDatabase.getDataToSave(entityName, columns);
    }

    @Override
    public Uri insert(@NonNull Uri uri, ContentValues values) {
        // values must hold the FavNote as a JSON String under "json"; another value type fails the
        // cast.
        FavNote favNote = createFavNote((String) values.get("json"));
        return insertFavNote(uri, favNote);
    }

    private FavNote createFavNote(String favNote) {
        Gson gson = new Gson();
        return gson.fromJson(favNote, FavNote.class);
    }

    private Uri insertFavNote(Uri uri, FavNote favNote) {
        String entityName = uri.getQueryParameter("entityName");
        // the entity name becomes part of the table name, so only plain identifiers are accepted
        if (entityName != null && !entityName.matches("\\w*")) {
            return null;
        }
        // entityName "session" gives the table visitor_session_relation_attributes. A null
        // entityName passes the check above, and concatenation then yields
        // visitor_null_relation_attributes.
        String tableToUpdate = this.getTableToUpdate(entityName);

        /** Creating a row to be inserted **/
        ContentValues favNoteValues = createFavNoteValues(favNote);

        /** Opening the connection **/
        SQLiteDatabase favNotesDB = DatabaseHelper.getHelper().getWritableDatabase();
        /** Insert the row **/
        favNotesDB.beginTransaction();
        long rowID;
        try {
            // CONFLICT_REPLACE removes any row that violates a unique constraint before inserting,
            // so saving the same favorite again overwrites it. -1 is returned on error.
            rowID = favNotesDB.insertWithOnConflict(tableToUpdate, null, favNoteValues, SQLiteDatabase.CONFLICT_REPLACE);
            // Without this call, endTransaction rolls the insert back. If the insert throws,
            // finally still ends the transaction and the exception propagates.
            favNotesDB.setTransactionSuccessful();
        } finally {
            favNotesDB.endTransaction();
        }
        Uri newUri = null;
        // A positive row id, such as 12, becomes CONTENT_URI with /12 appended, and its observers
        // are notified. CONTENT_URI is the same for every entity kind. Any other result returns
        // null with no notification.
        if (rowID > 0) {
            newUri = ContentUris.withAppendedId(CONTENT_URI, rowID);
            getContext().getContentResolver().notifyChange(newUri, null);
        }
        return newUri;
    }

    private ContentValues createFavNoteValues(FavNote favNote) {
        ContentValues values = new ContentValues();
        values.put("bonaEventId", favNote.getBonaEventId());
        values.put("modifiedDate", favNote.getModifiedDate());
        values.put("visitor", favNote.getVisitor());
        values.put("relatedId", favNote.getRelatedId());
        // The note is stored only after SecurityUtil.encryptDatabaseString, so readers of these
        // tables get the encrypted form.
        values.put("note", SecurityUtil.encryptDatabaseString(favNote.getNote()));
        values.put("type", favNote.getType());
        values.put("favorite", favNote.getFavorite());
        // Each insert starts with both flags false, replacing earlier values when a row is
        // overwritten.
        values.put("markAsDeleted", false);
        values.put("updated", false);
        return values;
    }

    @Override
    public String getType(@NonNull Uri uri) {
        // Only a default branch exists, so every URI throws IllegalArgumentException, and neither
        // MIME constant is returned here.
        switch (sURIMatcher.match(uri)) {
            default:
                throw new IllegalArgumentException("Unknown URL " + uri);
        }
    }

    @Override
    public int update(@NonNull Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException();
    }

    @Override
    public int delete(@NonNull Uri uri, String selection, String[] selectionArgs) {
        String entityName = uri.getQueryParameter("entityName");
        // the entity name becomes part of the table name, so only plain identifiers are accepted
        if (entityName != null && !entityName.matches("\\w*")) {
            return 0;
        }
        String tableToUpdate = this.getTableToUpdate(entityName);
        
        /** Opening the connection **/
        SQLiteDatabase favNotesDB = DatabaseHelper.getHelper().getWritableDatabase();
        /** Delete the rows **/
        favNotesDB.beginTransaction();
        int rowDeleted;
        try {
            // selection and selectionArgs come from the caller unchanged; a null selection deletes
            // every row of the chosen table.
            rowDeleted = favNotesDB.delete(tableToUpdate, selection, selectionArgs);
            favNotesDB.setTransactionSuccessful();
        } finally {
            favNotesDB.endTransaction();
        }
        // Observers of the request uri are notified even when zero rows were deleted.
        getContext().getContentResolver().notifyChange(uri, null);
        return rowDeleted;
    }

    private String getTableToUpdate(String entityName) {
        return "visitor_" + entityName + "_relation_attributes";
    }

}
