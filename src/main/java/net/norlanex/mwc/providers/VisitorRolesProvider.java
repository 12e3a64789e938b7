/*
 * Exposes visitor roles through a content provider. Queries are routed by path to
 * VisitorRolesDatabase, while insert and delete write the visitor_role table directly through the
 * shared DatabaseHelper. An insert takes one role as JSON, stores it with replace-on-conflict and
 * notifies observers of the new row's URI; a delete notifies on the caller's URI. onCreate must
 * run before query, because it creates the database accessor that both query paths use.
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

import net.norlanex.mwc.database.DatabaseHelper;
import net.norlanex.mwc.database.access.VisitorRolesDatabase;
import net.norlanex.mwc.entityobjects.VisitorRole;

public class VisitorRolesProvider extends ContentProvider {

    public static String AUTHORITY = "net.norlanex.mwc.providers.VisitorRolesProvider";
    /**
     * Base to which insert appends the new row id, so row 7 is reported as CONTENT_URI followed by
     * /7.
     */
    public static final Uri CONTENT_URI = Uri.parse("content://" + AUTHORITY + "/visitorRoles");

    public static final String URI_GET_ROLES_FILTER = "getRolesFilter";
    public static final String URI_GET_VISITOR_ROLES_NAME = "getVisitorRolesName";

    private static final int GET_ROLES_FILTER     = 0;
    private static final int GET_ROLES_NAME       = 1;

    /**
     * Both paths match exactly, with no wildcards. Query parameters such as relatedIds play no
     * part in matching, so getVisitorRolesName with a relatedIds parameter still resolves to
     * GET_ROLES_NAME.
     */
    private static final UriMatcher sURIMatcher = buildUriMatcher();

    private VisitorRolesDatabase mVisitorRolesDatabase;

    private static UriMatcher buildUriMatcher() {
        final UriMatcher matcher = new UriMatcher(UriMatcher.NO_MATCH);

        matcher.addURI(AUTHORITY, URI_GET_ROLES_FILTER, GET_ROLES_FILTER);
        matcher.addURI(AUTHORITY, URI_GET_VISITOR_ROLES_NAME, GET_ROLES_NAME);

        return matcher;
    }

    @Override
    public boolean onCreate() {
        mVisitorRolesDatabase = new VisitorRolesDatabase(getContext());
        return true;
    }

    @Override
    public Cursor query(@NonNull Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        Cursor cursor = null;

        switch (sURIMatcher.match(uri)) {

            case GET_ROLES_FILTER:
                cursor = getRolesFilter(uri);
                break;
            case GET_ROLES_NAME:
                cursor = getRolesName(uri);
                break;
            // If the URI is not recognized, we need to tell the caller it is invalid.
            default:
                throw new IllegalArgumentException("Unknown Uri: " + uri);
        }

        return cursor;
    }

    private Cursor getRolesFilter(Uri uri) {
        String[] columnsToSelect = { "_id", "name" };

        return mVisitorRolesDatabase.getRolesFilter(columnsToSelect);
    }

    private Cursor getRolesName(Uri uri) {
        // Passes the raw relatedIds parameter through unparsed; when the URI has none,
        // getQueryParameter yields null and that null goes to getRolesName.
        String rolesIds = uri.getQueryParameter("relatedIds");

        return mVisitorRolesDatabase.getRolesName(rolesIds);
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

        // Precondition: values must hold a String under json, because Gson turns a null string
        // into a null role whose getters are then called.
        String insertString = (String) values.get("json");
        VisitorRole visitorRole = createVisitorRole(insertString);
        return insertVisitorRole(uri, visitorRole);

    }

    private VisitorRole createVisitorRole(String insertString) {
        Gson gson = new Gson();
        return gson.fromJson(insertString, VisitorRole.class);
    }

    private Uri insertVisitorRole(Uri uri, VisitorRole visitorRole) {
        SQLiteDatabase visitorRolesDB = DatabaseHelper.getHelper().getWritableDatabase();

        ContentValues values = createVisitorRoleValues(visitorRole);
        // If the insert throws, setTransactionSuccessful is skipped, so endTransaction rolls the
        // write back and the exception reaches the caller.
        visitorRolesDB.beginTransaction();
        long rowID = 0;

        try {
            // With CONFLICT_REPLACE, a row that clashes on a unique column is replaced instead of
            // failing, so sending the same role again overwrites it.
            rowID = visitorRolesDB.insertWithOnConflict("visitor_role", null, values, SQLiteDatabase.CONFLICT_REPLACE);
            visitorRolesDB.setTransactionSuccessful();
        } finally {
            visitorRolesDB.endTransaction();
        }
        Uri returnURI = null;
        // insertWithOnConflict reports failure as -1, so only a positive id yields a URI and a
        // change notification; otherwise the role id is logged and null returned.
        if(rowID > 0) {
            returnURI = ContentUris.withAppendedId(CONTENT_URI, rowID);
            getContext().getContentResolver().notifyChange(returnURI, null);
        } else {
            Log.e("The VisitorRole with id ".concat(Long.toString(visitorRole.getId())), " has thrown an error");
        }
        return returnURI;
    }

    private ContentValues createVisitorRoleValues(VisitorRole visitorRole) {
        ContentValues values = new ContentValues();
        values.put("_id", visitorRole.getId());
        values.put("name", visitorRole.getName());
        return values;
    }

    @Override
    public int delete(@NonNull Uri uri, String selection, String[] selectionArgs) {
        SQLiteDatabase visitorRoleDB = DatabaseHelper.getHelper().getWritableDatabase();
        int rowDeleted = 0;
        visitorRoleDB.beginTransaction();
        try {
            // A null selection deletes every row of visitor_role, and SQLiteDatabase.delete
            // returns the count.
            rowDeleted = visitorRoleDB.delete("visitor_role", selection, selectionArgs);
            visitorRoleDB.setTransactionSuccessful();
        } finally {
            visitorRoleDB.endTransaction();
        }
        // Observers of the caller's URI are notified even when no row was deleted.
        getContext().getContentResolver().notifyChange(uri, null);
        return rowDeleted;
    }
}
