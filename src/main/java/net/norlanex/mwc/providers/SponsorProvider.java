/*
 * Stores sponsor records sent as JSON. insert() parses the "json" value with Gson, copies five
 * fields into ContentValues, writes them into the sponsor table with replace-on-conflict and
 * notifies observers of the new row's Uri. delete() removes rows from the same table using the
 * caller's selection. Neither insert() nor delete() inspects the Uri, so any path under the
 * authority reaches them. query() returns null, and the matcher has no registered paths.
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
import net.norlanex.mwc.entityobjects.Sponsor;

/**
 * Content Provider for Sponsor
 */
public class SponsorProvider extends ContentProvider {

    /**
     * Authority for SponsorProvider
     */
    public static String AUTHORITY = "net.norlanex.mwc.providers.SponsorProvider";
    /**
     * Content Uri from SponsorProvider
     */
    public static final Uri SPONSOR_CONTENT_URI = Uri.parse("content://" + AUTHORITY + "/sponsor");
    /** A UriMatcher instance */
    private static final UriMatcher sURIMatcher = buildUriMatcher();

    /**
     * Builds up an empty UriMatcher; no sponsor Uris are registered.
     */
    private static UriMatcher buildUriMatcher() {
        return new UriMatcher(UriMatcher.NO_MATCH);
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(@NonNull Uri uri, String[] projection, String selection, String[] selectionArgs, String
            sortOrder) {
        return null;
    }

    @Override
    public Uri insert(@NonNull Uri uri, ContentValues values) {
        // values must be non-null and hold a String under "json"; any other type under that key
        // fails the cast.
        Sponsor sponsor = createSponsor((String) values.get("json"));
        return insertSponsor(uri, sponsor);
    }

    private Sponsor createSponsor(String sponsorJson) {
        Gson gson = new Gson();
        return gson.fromJson(sponsorJson, Sponsor.class);
    }

    private Uri insertSponsor(Uri uri, Sponsor sponsor) {

        SQLiteDatabase sponsorDB = DatabaseHelper.getHelper().getWritableDatabase();
        ContentValues values = createSponsorValues(sponsor);

        sponsorDB.beginTransaction();
        long rowID;
        try {
            // An existing sponsor with the same _id is replaced, so re-sending the same JSON
            // overwrites the row rather than adding a second one.
            rowID = sponsorDB.insertWithOnConflict("sponsor", null, values, SQLiteDatabase.CONFLICT_REPLACE);
            sponsorDB.setTransactionSuccessful();
        } finally {
            sponsorDB.endTransaction();
        }

        Uri returnUri = null;
        // -1 means the insert failed: the id is logged and null is returned. On success the
        // returned Uri ends in the row id, e.g. .../sponsor/7.
        if (rowID > 0) {
            returnUri = ContentUris.withAppendedId(SPONSOR_CONTENT_URI, rowID);
            getContext().getContentResolver().notifyChange(returnUri, null);
        } else {
            Log.e("SponsorProvider", "The sponsor with id" + sponsor.getId() + " has thrown an error");
        }
        return returnUri;
    }

    private ContentValues createSponsorValues(Sponsor sponsor) {
        ContentValues values = new ContentValues();
        values.put("_id", sponsor.getId());
        values.put("name", sponsor.getName());
        values.put("description", sponsor.getDescription());
        values.put("address", sponsor.getAddress());
        values.put("image", sponsor.getImage());
        return values;
    }

    @Override
    public String getType(@NonNull Uri uri) {
        sURIMatcher.match(uri);
        throw new IllegalArgumentException("Unknown URL " + uri);
    }

    @Override
    public int update(@NonNull Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException();
    }

    @Override
    public int delete(@NonNull Uri uri, String selection, String[] selectionArgs) {
        SQLiteDatabase sponsorDB = DatabaseHelper.getHelper().getWritableDatabase();
        int rowDeleted = 0;
        sponsorDB.beginTransaction();
        try {
            rowDeleted = sponsorDB.delete("sponsor", selection, selectionArgs);
            sponsorDB.setTransactionSuccessful();
        } finally {
            sponsorDB.endTransaction();
        }
        // Observers of the request Uri are notified whether or not any row was deleted.
        getContext().getContentResolver().notifyChange(uri, null);
        return rowDeleted;
    }
}
