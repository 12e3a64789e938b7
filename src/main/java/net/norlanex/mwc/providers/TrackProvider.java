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
import net.norlanex.mwc.entityobjects.Track;

/**
 * Content provider over the "track" table: inserts tracks from JSON, deletes by selection, and
 * maps URIs to MIME types.
 */
public class TrackProvider extends ContentProvider {

    /**
     * A "dir" type means a cursor with any number of tracks.
     */
    public static final String SUBSET_MIME_TYPE =
            "vnd.android.cursor.dir/vnd.norlanex.mwc.servicesimplementations.track.provider";

    /**
     * An "item" type means a cursor with a single track.
     */
    public static final String DEFINITION_MIME_TYPE =
            "vnd.android.cursor.item/vnd.norlanex.mwc.servicesimplementations.track.provider";

    public static final String URI_TRACK = "track";

    public static String AUTHORITY = "net.norlanex.mwc.providers.TrackProvider";

    public static final String URI_TRACK_ELEMENT = "track";

    private static final int ALL_TRACKS = 0;

    private static final int GET_TRACK = 1;

    public static final Uri TRACK_CONTENT_URI = Uri.parse(
            "content://" + AUTHORITY + "/track");

    private static final UriMatcher sURIMatcher = buildUriMatcher();

    /**
     * Builds up the UriMatcher for the URIs served by this provider.
     */
    private static UriMatcher buildUriMatcher() {
        UriMatcher matcher =  new UriMatcher(UriMatcher.NO_MATCH);
        // The bare "track" path is the whole collection, and getType reports it with
        // SUBSET_MIME_TYPE.
        matcher.addURI(AUTHORITY, URI_TRACK, ALL_TRACKS);
        matcher.addURI(AUTHORITY, URI_TRACK + "/*", GET_TRACK);
        return matcher;
    }

    @Override
    public boolean onCreate() {

        return true;
    }

    @Override
    public Cursor query(@NonNull Uri uri, String[] projection, String selection,
                      String[] selectionArgs, String sortOrder) {

        return null;
    }

    @Override
    public String getType(@NonNull Uri uri) {

        final int match = sURIMatcher.match(uri);

        switch (match) {

            case ALL_TRACKS:
                return SUBSET_MIME_TYPE;

            case GET_TRACK:
                return DEFINITION_MIME_TYPE;

            default:
                throw new IllegalArgumentException("Unknown URL " + uri);
        }
    }

    @Override
    public int update(@NonNull Uri uri, ContentValues values, String selection,
                      String[] selectionArgs) {

        throw new UnsupportedOperationException();
    }

    @Override
    public Uri insert(@NonNull Uri uri, ContentValues values) {

        // Convert the JSON string entered
        // to the Track object.
        String json = (String) values.get("json");
        // A missing "json" key gives Gson a null string, which returns null, and building the
        // values then throws NullPointerException.
        Track track = createTrack(json);

        // Insert the track
        // in the table, and then return the URI and its id.
        return insertTrack(uri, track);
    }

    /**
     * Create a track from its JSON representation.
     */
    private Track createTrack(String trackJson) {

        Gson gson = new Gson();
        return gson.fromJson(trackJson, Track.class);
    }

    /**
     * Insert a track into the track table.
     *
     * @param uri  The original URI.
     * @param track The Track entity.
     * @return The new URI.
     */
    private Uri insertTrack(Uri uri, Track track) {

        SQLiteDatabase trackDB = DatabaseHelper.getHelper().getWritableDatabase();
        ContentValues values = createTrackValues(track);

        trackDB.beginTransaction();
        long rowID = 0;
        try {

            // CONFLICT_REPLACE lets a track with an existing id overwrite the old row; a failed
            // insert returns -1 instead of throwing.
            rowID = trackDB.insertWithOnConflict("track", null,
                    values, SQLiteDatabase.CONFLICT_REPLACE);
            // Without this call, endTransaction discards the insert.
            trackDB.setTransactionSuccessful();

        } finally {

            trackDB.endTransaction();

        }
        // Create the new item URI from the inserted row ID.
        Uri newUri = null;
        if (rowID > 0) {
            newUri = ContentUris.withAppendedId(TRACK_CONTENT_URI, rowID);

            // Notify all listeners of the change.
            getContext().getContentResolver().notifyChange(newUri, null);
        } else {
            Log.e("TrackProvider", "The track with id" +
                    track.getId() + " has thrown an error");
        }

        return newUri;
    }

    /**
     * Create a set of ContentValues based on a Track.
     *
     * @param track The track to create values from.
     * @return ContentValues
     */
    private ContentValues createTrackValues(Track track) {

        ContentValues values = new ContentValues();

        values.put("_id", track.getId());
        values.put("name", track.getName());
        values.put("colour", track.getColour());
        values.put("priority", track.getPriority());
        values.put("cbaTrack", track.getCbaTrack());
        return values;
    }

    @Override
    public int delete(@NonNull Uri uri, String selection, String[] selectionArgs) {

        SQLiteDatabase trackDB = DatabaseHelper.getHelper().getWritableDatabase();

        int rowDeleted = 0;

        trackDB.beginTransaction();
        try {

            rowDeleted = trackDB.delete("track", selection, selectionArgs);
            trackDB.setTransactionSuccessful();

        } finally {
            trackDB.endTransaction();
        }
        // Observers of the request URI are told of the change even when nothing was deleted. A
        // null selection removes every track.
        getContext().getContentResolver().notifyChange(uri, null);
        return rowDeleted;
    }
}
