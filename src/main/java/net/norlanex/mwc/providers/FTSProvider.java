/*
 * Serves full-text searches over exhibitors, sessions, speakers and points of interest, plus an
 * optimize call, through content URIs. query maps each URI to a code and takes the search pattern
 * from the first selection argument. It hands that pattern to the FTSDatabase created in onCreate,
 * which builds the returned cursor. update and delete throw UnsupportedOperationException.
 */
package net.norlanex.mwc.providers;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.net.Uri;
import android.support.annotation.NonNull;

import net.norlanex.mwc.database.access.FTSDatabase;

public class FTSProvider extends ContentProvider {
    private static final int SEARCH_EXHIBITORS = 0;
    private static final int SEARCH_SESSION = 1;
    private static final int SEARCH_SPEAKER = 2;
    private static final int SEARCH_POI = 3;
    private static final int OPTMIZE_FTS = 4;
    public static final String URI_EXHIBITOR_OMNISEARCH = "exhibitorOmnisearch";
    public static final String URI_SESSION_OMNISEARCH = "sessionOmnisearch";
    public static final String URI_SPEAKER_OMNISEARCH = "speakerOmnisearch";
    public static final String URI_POI_OMNISEARCH = "poiOmnisearch";
    public static final String URI_OPTIMIZE_FTS = "optimizeFTS";
    public static final String DEFINITION_MIME_TYPE = "vnd.android.cursor.item/vnd.norlanex.mwc.servicesimplementations.fts.provider";
    public static String AUTHORITY = "net.norlanex.mwc.providers.FTSProvider";
    /**
     * Initialized after AUTHORITY in declaration order, so the matcher registers its paths under
     * the value AUTHORITY already holds.
     */
    private static final UriMatcher sURIMatcher = buildUriMatcher();
    private FTSDatabase mCommon;

    private static UriMatcher buildUriMatcher() {
        UriMatcher matcher = new UriMatcher(UriMatcher.NO_MATCH);
        matcher.addURI(AUTHORITY, URI_EXHIBITOR_OMNISEARCH, SEARCH_EXHIBITORS);
        matcher.addURI(AUTHORITY, URI_SESSION_OMNISEARCH + "/", SEARCH_SESSION);
        matcher.addURI(AUTHORITY, URI_SPEAKER_OMNISEARCH + "/", SEARCH_SPEAKER);
        matcher.addURI(AUTHORITY, URI_POI_OMNISEARCH + "/", SEARCH_POI);
        matcher.addURI(AUTHORITY, URI_OPTIMIZE_FTS + "/", OPTMIZE_FTS);
        return matcher;
    }

    @Override
    public boolean onCreate() {
        mCommon = new FTSDatabase(getContext());
        return true;
    }

    @Override
    public Cursor query(@NonNull Uri uri, String[] projection, String selection, String[] selectionArgs,
            String sortOrder) {
        Cursor cursor;
        // projection, selection and sortOrder are ignored; each search branch reads only
        // selectionArgs.
        switch (sURIMatcher.match(uri)) {
            case SEARCH_EXHIBITORS:
                // selectionArgs must be non-null with at least one element. null throws
                // IllegalArgumentException, an empty array throws ArrayIndexOutOfBoundsException
                // at index 0, and extra elements are ignored.
                if (selectionArgs != null) {
                    cursor = searchExhibitors(selectionArgs[0]);
                } else {
                    throw new IllegalArgumentException("selectionArgs must be provided for the Uri: " + uri);
                }
                break;

            case SEARCH_SESSION:
                if (selectionArgs != null) {
                    cursor = searchSessions(selectionArgs[0]);
                } else {
                    throw new IllegalArgumentException("selectionArgs must be provided for the Uri: " + uri);
                }
                break;

            case SEARCH_SPEAKER:
                if (selectionArgs != null) {
                    cursor = searchSpeakers(selectionArgs[0]);
                } else {
                    throw new IllegalArgumentException("selectionArgs must be provided for the Uri: " + uri);
                }
                break;
            case SEARCH_POI:
                if (selectionArgs != null) {
                    cursor = searchPois(selectionArgs[0]);
                } else {
                    throw new IllegalArgumentException("selectionArgs must be provided for the Uri: " + uri);
                }
                break;

            case OPTMIZE_FTS:
                // The optimize branch needs no selection arguments; its cursor comes straight from
                // FTSDatabase.optimizeFts.
                cursor = optimizeFts();
                break;

            default:
                throw new IllegalArgumentException("Unknown Uri: " + uri);
        }
        return cursor;

    }

    private Cursor searchExhibitors(String pattern) {
        // Only exhibitor patterns are lowercased here, using the default locale: "Hall Five"
        // becomes "hall five". Session, speaker and POI patterns pass through unchanged.
        return mCommon.searchExhibitors(pattern.toLowerCase());
    }
    
    private Cursor searchSessions(String pattern) {
        return mCommon.searchSession(pattern);
    }
    
    private Cursor searchSpeakers(String pattern) {
        return mCommon.searchSpeaker(pattern);
    }
    
    private Cursor searchPois(String pattern) {
        return mCommon.searchPoi(pattern);
    }
    
    private Cursor optimizeFts() {
        return mCommon.optimizeFts();
    }

    @Override
    public Uri insert(@NonNull Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public String getType(@NonNull Uri uri) {
        // The four search codes share one item MIME type. The optimize code and unmatched URIs
        // throw IllegalArgumentException.
        switch (sURIMatcher.match(uri)) {
            case SEARCH_EXHIBITORS:
            case SEARCH_SESSION:
            case SEARCH_SPEAKER:
            case SEARCH_POI:
                return DEFINITION_MIME_TYPE;
            default:
                throw new IllegalArgumentException("Unknown URL " + uri);
        }
    }

    @Override
    public int delete(@NonNull Uri uri, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException();
    }

    @Override
    public int update(@NonNull Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException();
    }
}
