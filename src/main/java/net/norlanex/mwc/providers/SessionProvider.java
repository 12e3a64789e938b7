/*
 * Serves the session entity through a ContentProvider. query() matches the URI against sURIMatcher
 * and hands each match code to a helper that reads through SessionDatabase. insert() stores
 * per-visitor note and favourite rows, or imports a whole session from JSON. delete() removes a
 * session's sub-entity rows, then the session row, then its full-text rows. Writes skip
 * SessionDatabase and use DatabaseHelper's writable database, with one transaction per statement.
 * A session import writes its sub-entity rows, then the session row, then rebuilds its FTS rows,
 * which needs speaker names read back through SpeakerProvider.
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
import android.support.annotation.NonNull;
import android.util.Log;

import com.google.gson.Gson;

import java.util.List;

import net.norlanex.mwc.database.DatabaseHelper;
import net.norlanex.mwc.database.access.SessionDatabase;
import net.norlanex.mwc.entityobjects.Session;
import net.norlanex.mwc.entityobjects.SessionSpeaker;
import net.norlanex.mwc.entityobjects.SessionSubEntityIntKey;
import net.norlanex.mwc.enums.States;
import net.norlanex.mwc.utils.FTSConversion;

/**
 * Content Provider for resolving all the database requests in SESSION
 * entity.
 */

public class SessionProvider extends ContentProvider {

    /**
     * UriMatcher match codes; query, getType and insert switch on them, so the only rule is that
     * no two codes share a value.
     */
    private final static int GET_SESSION_DETAIL_INFO = 0;
    private final static int GET_SESSION_LOCATIONS = 1;
    private final static int GET_SESSION_HAS_NOTES = 2;
    private final static int GET_SESSION_IS_FAVOURITE = 3;
    private final static int GET_SESSION_DOWNLOADABLES = 4;
    private final static int GET_SESSION_SPEAKERS = 5;

    private final static int GET_DAYS = 7;
    private final static int GET_DISCOVER_SESSIONS = 8;
    private final static int GET_DISCOVER_SESSIONS_CONFERENCE = 9;
    private static final int SESSION_LOCATION = 10;
    private static final int SESSIONS_BY_PROGRAM = 11;
    private static final int SESSIONS_FILTERED = 12;
    private static final int ALL_SESSIONS_FILTERED = 13;
    private static final int GET_TRACKS = 14;
    private static final int GET_FAV_NOTES = 22;
    private static final int SET_NOTES = 23;
    private static final int TOGGLE_FAVOURITE_SESSION = 24;
    private static final int INSERT_SESSION_DATA = 25;
    private static final int GET_COUNT_FAVNOTES = 26;
    private static final int GET_SESSION_LIST = 27;

   // URI path names
    public static final String URI_SESSION_DETAIL_INFO = "sessionDetailInfo";
    public static final String URI_SESSION_LOCATIONS = "sessionLocations";
    public static final String URI_SESSION_HAS_NOTES = "sessionHasNotes";
    public static final String URI_SESSION_IS_FAVOURITE = "sessionIsFavourite";
    public static final String URI_SESSION_DOWNLOADABLES = "sessionDownloadables";
    public static final String URI_SESSION_SPEAKERS = "sessionSpeakers";
    public static final String URI_GET_FAV_NOTE = "getFavNote";
    public static final String URI_SET_NOTE = "setNote";


    public final static String URI_GET_DAYS = "getDays";
    public final static String URI_GET_DISCOVER_SESSIONS = "getDiscoverSessions";
    public final static String URI_GET_DISCOVER_SESSIONS_CONFERENCE = "getDiscoverSessionsConference";
    public static final String URI_SESSION_LOCATION = "sessionLocation";
    public static final String URI_SESSIONS_BY_PROGRAM = "sessionsByProgram";
    public static final String URI_GET_SESSIONS_FILTERED = "getSessionsFiltered";
    public static final String URI_GET_ALL_SESSIONS_FILTERED = "getAllSessionsFiltered";
    public static final String URI_GET_COUNT_FAV_NOTES = "getCountFavNotes";
    public static final String URI_GET_SESSION_LIST = "getSessionList";
    public static final String URI_GET_TRACKS = "getTracks";

    public static final String URI_SESSION_TOGGLE_FAVOURITE = "sessionToggleFavourite";
    public static final String URI_SESSION_INSERT_DATA = "sessionInsertData";

    /**
     * Must stay declared above sURIMatcher: it is not final, so it is not a compile-time constant
     * and static fields initialise in order. Declared later, buildUriMatcher would read null here.
     */
    public static String AUTHORITY = "net.norlanex.mwc.providers.SessionProvider";

    /**
     * Built once when the class loads and shared by every call to query, getType and insert.
     */
    private static final UriMatcher sURIMatcher = buildUriMatcher();

    /**
     * Builds up a UriMatcher for the session queries and inserts.
     */
    private static UriMatcher buildUriMatcher() {

        // The root matches nothing, so an unregistered URI returns NO_MATCH (-1) and the callers'
        // default branches throw IllegalArgumentException.
        UriMatcher matcher = new UriMatcher(UriMatcher.NO_MATCH);
        matcher.addURI(AUTHORITY, URI_SESSION_DETAIL_INFO + "/*", GET_SESSION_DETAIL_INFO);
        matcher.addURI(AUTHORITY, URI_SESSION_LOCATIONS + "/*", GET_SESSION_LOCATIONS);
        matcher.addURI(AUTHORITY, URI_SESSION_HAS_NOTES + "/*", GET_SESSION_HAS_NOTES);
        matcher.addURI(AUTHORITY, URI_SESSION_IS_FAVOURITE + "/*", GET_SESSION_IS_FAVOURITE);
        // Two segments, session id then visitor group id, e.g. sessionDownloadables/42/7;
        // getSessionDownloadables reads them by position.
        matcher.addURI(AUTHORITY, URI_SESSION_DOWNLOADABLES + "/*/*", GET_SESSION_DOWNLOADABLES);
        matcher.addURI(AUTHORITY, URI_SESSION_SPEAKERS + "/*", GET_SESSION_SPEAKERS);

        matcher.addURI(AUTHORITY, URI_GET_DAYS, GET_DAYS);
        matcher.addURI(AUTHORITY, URI_GET_TRACKS, GET_TRACKS);
        matcher.addURI(AUTHORITY, URI_GET_DISCOVER_SESSIONS, GET_DISCOVER_SESSIONS);
        matcher.addURI(AUTHORITY, URI_GET_DISCOVER_SESSIONS_CONFERENCE, GET_DISCOVER_SESSIONS_CONFERENCE);
        matcher.addURI(AUTHORITY, URI_SESSION_LOCATION + "/*", SESSION_LOCATION);
        matcher.addURI(AUTHORITY, URI_SESSIONS_BY_PROGRAM + "/*", SESSIONS_BY_PROGRAM);
        matcher.addURI(AUTHORITY, URI_GET_SESSIONS_FILTERED, SESSIONS_FILTERED);
        matcher.addURI(AUTHORITY, URI_GET_ALL_SESSIONS_FILTERED, ALL_SESSIONS_FILTERED);
        matcher.addURI(AUTHORITY, URI_GET_FAV_NOTE + "/*", GET_FAV_NOTES);
        matcher.addURI(AUTHORITY, URI_SESSION_TOGGLE_FAVOURITE, TOGGLE_FAVOURITE_SESSION);
        matcher.addURI(AUTHORITY, URI_SESSION_INSERT_DATA, INSERT_SESSION_DATA);
        // String.split drops the trailing empty token, so these three paths register the same as
        // they would without the slash.
        matcher.addURI(AUTHORITY, URI_SET_NOTE + "/", SET_NOTES);
        matcher.addURI(AUTHORITY, URI_GET_COUNT_FAV_NOTES + "/", GET_COUNT_FAVNOTES);
        matcher.addURI(AUTHORITY, URI_GET_SESSION_LIST + "/", GET_SESSION_LIST);

        return matcher;
    }

    /**
     * Base URI for the row URIs that inserts return and notify. The "session" path itself is not
     * registered in sURIMatcher, so passing it to query or insert reaches the default branch.
     */
    public static final Uri SESSION_CONTENT_URI = Uri.parse("content://"
            + AUTHORITY + "/session");

    /**
     * Directory MIME type, which getType returns for codes that yield many rows.
     */
    public static final String SUBSET_MIME_TYPE = ContentResolver.CURSOR_DIR_BASE_TYPE
            + "/vnd.norlanex.mwc.servicesimplementations.session.provider";

    /**
     * Item MIME type, which getType returns for the per-session lookups keyed by a session id
     * segment.
     */
    public static final String DEFINITION_MIME_TYPE = ContentResolver.CURSOR_ITEM_BASE_TYPE
            + "/vnd.norlanex.mwc.servicesimplementations.session.provider";

    /**
     * Created in onCreate and used by every query helper; the insert and delete paths do not use
     * it.
     */
    private SessionDatabase mSessionDatabase;


    @Override
    public boolean onCreate() {
        // onCreate runs before any query on this provider, so mSessionDatabase is set by the time
        // the helpers run.
        mSessionDatabase = new SessionDatabase(getContext());
        return true;
    }

    private Cursor getSessionDays() {
        return mSessionDatabase.getSessionDays();
    }

    private Cursor getSessionTracks(Uri uri) {
        // Fixed projection; the URI carries no options for this lookup.
        String[] projection = { "name", "colour", "priority" };
        return mSessionDatabase.getSessionTracks(projection);
    }

    private Cursor getDiscoverSessions(Uri uri) {
        // eventStatus is read as an ordinal into StateEvent.values(): eventStatus=1 selects the
        // second constant. A missing or non-numeric value throws NumberFormatException, and an
        // out-of-range one throws ArrayIndexOutOfBoundsException.
        int priority = Integer.parseInt(uri.getQueryParameter("eventStatus"));
        // Parsed as an int and then widened to long, so userId must fit in int range.
        long userId = Integer.parseInt(uri.getQueryParameter("userId"));
        States.StateEvent state = States.StateEvent.values()[priority];
        return mSessionDatabase.getDiscoverSessions(userId, state);
    }

    private Cursor getDiscoverSessionsConference(Uri uri) {
        return mSessionDatabase.getDiscoverSessionsConference();
    }

    private Cursor getSessionsByProgram(Uri uri) {
        String filter = uri.getLastPathSegment();
        String[] projection = {
                "_id",
                "name",
                "runningTimeFrom",
                "runningTimeTo" };
        return mSessionDatabase.getSessionsByProgram(filter, projection);
    }

    private Cursor getSessionLocation(Uri uri) {
        // The segment after sessionLocation/ is the filter value passed to the database layer.
        String filter = uri.getLastPathSegment();

        String[] projection = {
                "name" };

        return mSessionDatabase.getSessionLocation(filter, projection);

    }

    private Cursor getSessionsFiltered(Uri uri) {
        // An absent day, track or pattern parameter reaches the database layer as null.
        String day = uri.getQueryParameter("day");
        String track = uri.getQueryParameter("track");
        String pattern = uri.getQueryParameter("pattern");
        // Boolean.valueOf is true only for "true" in any letter case: notes=TRUE gives true, while
        // notes=1 or a missing parameter gives false.
        Boolean bNotes =  Boolean.valueOf(uri.getQueryParameter("notes"));
        Boolean bFav = Boolean.valueOf(uri.getQueryParameter("favourite"));

        return mSessionDatabase.getSessionsFiltered(day, track, pattern, bNotes, bFav);
    }

    private Cursor getAllSessionsFiltered(Uri uri) {

        // Reads the same five parameters as getSessionsFiltered, with the same null and false
        // defaults, but calls getAllSessionsFiltered.
        String day = uri.getQueryParameter("day");
        String track = uri.getQueryParameter("track");
        String pattern = uri.getQueryParameter("pattern");
        Boolean bNotes =  Boolean.valueOf(uri.getQueryParameter("notes"));
        Boolean bFav = Boolean.valueOf(uri.getQueryParameter("favourite"));

        return mSessionDatabase.getAllSessionsFiltered(day, track, pattern, bNotes, bFav);

    }

    /**
     * The projection, selection, selectionArgs and sortOrder arguments are not consulted; each
     * route fixes its own columns and filters from the URI alone.
     */
    @Override
    public Cursor query(@NonNull Uri uri, String[] projection, String selection, String[] selectionArgs,
            String sortOrder) {

        Cursor result;

        switch(sURIMatcher.match(uri)){
            case GET_SESSION_DETAIL_INFO:
                result = getSessionDetail(uri);
                break;
            case GET_SESSION_LOCATIONS:
                result = getSessionLocations(uri);
                break;
            case GET_SESSION_HAS_NOTES:
                result = getSessionHasNotes(uri);
                break;
            case GET_SESSION_IS_FAVOURITE:
                result = getSessionIsFavourite(uri);
                break;
            case GET_SESSION_DOWNLOADABLES:
                result = getSessionDownloadables(uri);
                break;
            case GET_SESSION_SPEAKERS:
                result = getSessionSpeakers(uri);
                break;
            case GET_DAYS:
                result = getSessionDays();
                break;
            case GET_TRACKS:
                result = getSessionTracks(uri);
                break;
            case GET_DISCOVER_SESSIONS:
                result = getDiscoverSessions(uri);
                break;
            case GET_DISCOVER_SESSIONS_CONFERENCE:
                result = getDiscoverSessionsConference(uri);
                break;
            case SESSION_LOCATION:
                result = getSessionLocation(uri);
                break;
            case SESSIONS_BY_PROGRAM:
                result = getSessionsByProgram(uri);
                break;
            case SESSIONS_FILTERED:
                result = getSessionsFiltered(uri);
                break;
            case ALL_SESSIONS_FILTERED:
                result = getAllSessionsFiltered(uri);
                break;
            case GET_FAV_NOTES:
                result = getFavNotes(uri);
                break;
            case GET_COUNT_FAVNOTES:
                result = getCountFavNotes(uri);
                break;
            case GET_SESSION_LIST:
                result = getSessionList(uri);
                break;
            default:
                // Also reached by the insert-only URIs (setNote, sessionToggleFavourite,
                // sessionInsertData), since they share the matcher.
                throw new IllegalArgumentException("Unknown Uri: " + uri);
        }

        return result;
    }

    private Cursor getSessionDetail(Uri uri) {
        // The segment after sessionDetailInfo/ is the session id, passed on as a string.
        String id = uri.getLastPathSegment();
        return mSessionDatabase.getSessionDetailInfo(id);
    }

    private Cursor getSessionLocations(Uri uri) {

        String id = uri.getLastPathSegment();
        return mSessionDatabase.getSessionLocations(id);

    }

    private Cursor getSessionHasNotes(Uri uri) {

        String id = uri.getLastPathSegment();
        return mSessionDatabase.getSessionHasNotes(id);

    }

    private Cursor getSessionIsFavourite(Uri uri) {

        String id = uri.getLastPathSegment();
        return mSessionDatabase.getSessionIsFavourite(id);

    }

    private Cursor getSessionDownloadables(Uri uri) {

        // For sessionDownloadables/42/7 the segments are [sessionDownloadables, 42, 7]: index
        // size-2 gives "42" and the last segment gives "7".
        List<String> idVisitor = uri.getPathSegments();
        String id = idVisitor.get(uri.getPathSegments().size() - 2);
        String visitorGroupId = uri.getLastPathSegment();

        return mSessionDatabase.getSessionDownloadables(id, visitorGroupId);

    }

    private Cursor getSessionSpeakers(Uri uri) {

        String id = uri.getLastPathSegment();
        return mSessionDatabase.getSessionSpeakers(id);

    }

    /**
     * Only the codes listed here have a MIME type. Others, such as GET_TRACKS, the filtered lists
     * and every insert code, fall to default and throw.
     */
    @Override
    public String getType(@NonNull Uri uri) {

        String type;

        switch (sURIMatcher.match(uri)) {
            case GET_SESSION_DETAIL_INFO:
                type = DEFINITION_MIME_TYPE;
                break;
            case GET_SESSION_LOCATIONS:
                type = DEFINITION_MIME_TYPE;
                break;
            case GET_SESSION_HAS_NOTES:
                type = DEFINITION_MIME_TYPE;
                break;
            case GET_SESSION_IS_FAVOURITE:
                type = DEFINITION_MIME_TYPE;
                break;
            case GET_SESSION_DOWNLOADABLES:
                type = DEFINITION_MIME_TYPE;
                break;
            case GET_SESSION_SPEAKERS:
                type = DEFINITION_MIME_TYPE;
                break;
            case GET_DAYS:
                type = SUBSET_MIME_TYPE;
                break;
            case GET_DISCOVER_SESSIONS:
                type = SUBSET_MIME_TYPE;
                break;
            case SESSION_LOCATION:
                type = SUBSET_MIME_TYPE;
                break;
            case SESSIONS_BY_PROGRAM:
                type = SUBSET_MIME_TYPE;
                break;
            default:
                throw new IllegalArgumentException("Unknown URL " + uri);
        }

        return type;
    }

    private Cursor getFavNotes(Uri uri) {
        String sessionId = uri.getLastPathSegment();
        // Returns only the visitor's note text and favourite flag for the session id given as the
        // last segment.
        String[] projection = new String[] { "note", "favorite" };
        return mSessionDatabase.getFavNotes(sessionId, projection);
    }

    private Cursor getCountFavNotes(Uri uri) {
        return mSessionDatabase.getCountFavNotes();
    }

    private Cursor getSessionList(Uri uri) {
        return mSessionDatabase.getSessionList();
    }

    /**
     * Not supported; existing rows are changed through insert, whose writes use CONFLICT_REPLACE.
     */
    @Override
    public int update(@NonNull Uri uri, ContentValues values, String selection,
            String[] selectionArgs) {
        throw new UnsupportedOperationException();
    }

    /**
     * Returns a row URI under SESSION_CONTENT_URI on success, or null when the insert reports no
     * row id.
     */
    @Override
    public Uri insert(@NonNull Uri uri, ContentValues values) {

        Uri result;

        switch (sURIMatcher.match(uri)) {
            case SET_NOTES:
                result = setNotes(uri, values);
                break;
            case TOGGLE_FAVOURITE_SESSION:
                result = toggleFavourite(uri, values);
                break;
            case INSERT_SESSION_DATA:
                // The import expects a "json" entry holding a String; any other value type makes
                // the cast throw ClassCastException.
                Session session =  createSession((String) values.get("json"));
                result = insertSession(uri, session);
                break;
            default:
                throw new IllegalArgumentException("Unknown Uri: " + uri);
        }

        return result;
    }


    /**
     * Gson fills a Session from the JSON field names. Malformed JSON throws, and a null string
     * yields null.
     */
    private Session createSession(String json) {
        Gson gson = new Gson();
        return gson.fromJson(json, Session.class);
    }

    /**
     * Sub-entity rows are written first, then the session row, and only after that are the FTS
     * rows rebuilt. Each write is its own transaction, so a failure midway keeps the earlier
     * writes.
     */
    private Uri insertSession(Uri uri, Session session) {

        insertSessionSubEntitiesStringKey(session.getDownloadables(), "session_downloadable");
        insertSessionSubEntitiesStringKey(session.getExhibitors(), "session_exhibitor");
        insertSessionSubEntitiesStringKey(session.getLocations(), "session_location");
        insertSessionSubEntitiesStringKey(session.getSponsors(), "session_sponsor");
        insertSessionSpeakers(session.getSpeakers(), "session_speaker");

        SQLiteDatabase db = DatabaseHelper.getHelper().getWritableDatabase();
        ContentValues values = createSessionValues(session);

        long id;

        db.beginTransaction();
        try{
            // CONFLICT_REPLACE deletes any row that clashes on a unique key and inserts this one,
            // so re-importing a session overwrites it. On error the call returns -1.
            id = db.insertWithOnConflict("session", null, values, SQLiteDatabase.CONFLICT_REPLACE);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }

        Uri result;
        if (id > 0) {
            result = ContentUris.withAppendedId(SESSION_CONTENT_URI, id);
            getContext().getContentResolver().notifyChange(result, null);

            // FTS rows are plain inserts, so the session's old rows are deleted first to keep a
            // re-import from duplicating them.
            deleteFieldFTS(String.valueOf(session.getId()));
            insertFieldFTS(session);

        } else {
           // On failure the method logs the session id and returns null; the sub-entity rows
           // already written remain.
           Log.e("SessionProvider", "The session with id" + session.getId() + " has thrown an error");
           result = null;
        }

        return result;
    }

    private ContentValues createSessionValues(Session session) {


        ContentValues values = new ContentValues();
        // The session id is stored as _id, the key that CONFLICT_REPLACE and delete's FTS cleanup
        // use.
        values.put("_id", Long.valueOf(session.getId()));
        values.put("name", session.getName());
        values.put("trackId", session.getTrackId());
        values.put("fullDescription", session.getFullDescription());
        values.put("addToAgendaMessage", session.getAddToAgendaMessage());
        values.put("eventDayId", session.getEventDayId());
        values.put("runningTimeFrom", session.getRunningTimeFrom());
        values.put("runningTimeTo", session.getRunningTimeTo());
        values.put("feedbackUrl", session.getFeedbackUrl());
        values.put("shareUrl", session.getShareUrl());
        values.put("cbaSession", session.getCbaSession());

        return values;
    }

    private void insertSessionSubEntitiesStringKey(List<SessionSubEntityIntKey> lSessionSubEntities,
                                                   String subEntity) {

        // A null list, e.g. a JSON document without that array, is skipped. Each element is
        // written in its own transaction, and an exception on one row is caught and the loop moves
        // on to the next.
        if(lSessionSubEntities != null) {
            for(int i = 0; i < lSessionSubEntities.size(); i++)  {

                ContentValues values = createSessionSubEntityValuesStringKey(lSessionSubEntities.get(i));
                SQLiteDatabase db = DatabaseHelper.getHelper().getWritableDatabase();
                long id = 0;

                db.beginTransaction();
                try {
                    // REPLACE means re-importing the same relation updates the row instead of
                    // failing on a unique key.
                    id = db.insertWithOnConflict(subEntity, null, values, SQLiteDatabase.CONFLICT_REPLACE);
                    db.setTransactionSuccessful();
                } catch (Exception e){

                } finally {
                    db.endTransaction();
                }
            }
        }
    }

    private void insertSessionSpeakers(List<SessionSpeaker> lSessionSubEntities,
                                                   String subEntity) {

        // Same per-row pattern as the other sub-entity lists, but the speaker rows also carry a
        // role column.
        if(lSessionSubEntities != null) {
            for(int i = 0; i < lSessionSubEntities.size(); i++)  {

                ContentValues values = createSessionSpeaker(lSessionSubEntities.get(i));
                SQLiteDatabase db = DatabaseHelper.getHelper().getWritableDatabase();
                long id = 0;

                db.beginTransaction();
                try {
                    id = db.insertWithOnConflict(subEntity, null, values, SQLiteDatabase.CONFLICT_REPLACE);
                    db.setTransactionSuccessful();
                } catch (Exception e){

                } finally {
                    db.endTransaction();
                }
            }
        }
    }

    private ContentValues createSessionSubEntityValuesStringKey(SessionSubEntityIntKey sessionSubEntity) {

        ContentValues values = new ContentValues();

        // Each relation row links ownerId to relatedId, with seqNo stored alongside.
        values.put("ownerId", sessionSubEntity.getOwnerId());
        values.put("relatedId", sessionSubEntity.getRelatedId());
        values.put("seqNo", sessionSubEntity.getSeqNo());

        return values;
    }

    private ContentValues createSessionSpeaker(SessionSpeaker sessionSubEntity) {
        ContentValues values = new ContentValues();

        values.put("ownerId", sessionSubEntity.getOwnerId());
        values.put("relatedId", sessionSubEntity.getRelatedId());
        values.put("seqNo", sessionSubEntity.getSeqNo());
        values.put("role", sessionSubEntity.getRole());

        return values;
    }

    /**
     * The caller's ContentValues are written unchanged into visitor_session_relation_attributes
     * with REPLACE, so the caller supplies the key columns and the new favourite state. The URI is
     * only used for matching.
     */
    private Uri toggleFavourite(Uri uri, ContentValues values) {

        SQLiteDatabase db = DatabaseHelper.getHelper().getWritableDatabase();

        long id;

        db.beginTransaction();
        try{

            id = db.insertWithOnConflict("visitor_session_relation_attributes", null, values, SQLiteDatabase.CONFLICT_REPLACE);

            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }

        Uri result;
        // A positive row id becomes SESSION_CONTENT_URI/<id> and is broadcast to observers; -1
        // from a failed insert returns null with no notification.
        if (id > 0) {
            result = ContentUris.withAppendedId(SESSION_CONTENT_URI, id);
            getContext().getContentResolver().notifyChange(result, null);
        } else {
            result = null;
        }

        return result;


    }

    /**
     * Same body and table as toggleFavourite: which columns change, note or favourite, depends
     * only on the keys the caller puts in values.
     */
    private Uri setNotes(Uri uri, ContentValues values) {

        SQLiteDatabase db = DatabaseHelper.getHelper().getWritableDatabase();

        long id;

        db.beginTransaction();
        try{

            id = db.insertWithOnConflict("visitor_session_relation_attributes", null, values, SQLiteDatabase.CONFLICT_REPLACE);

            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }

        Uri result;
        if (id > 0) {
            result = ContentUris.withAppendedId(SESSION_CONTENT_URI, id);
            getContext().getContentResolver().notifyChange(result, null);
        } else {
            result = null;
        }

        return result;


    }

    /**
     * The URI is not matched. The caller must pass a single session id in selectionArgs, with a
     * selection such as "_id = ?": that array also binds "ownerId = ?" in each sub-entity table,
     * and its first element keys the FTS cleanup.
     */
    @Override
    public int delete(@NonNull Uri uri, String selection, String[] selectionArgs) {
        int rows;
        String selectionSubEntity = "ownerId = ?";

        // Sub-entity rows are cleared before the session row, each in its own transaction; a
        // failure in one is caught and the next table still runs.
        deleteSessionSubEntities("session_downloadable", selectionSubEntity, selectionArgs);
        deleteSessionSubEntities("session_exhibitor", selectionSubEntity, selectionArgs);
        deleteSessionSubEntities("session_location", selectionSubEntity, selectionArgs);
        deleteSessionSubEntities("session_sponsor", selectionSubEntity, selectionArgs);
        deleteSessionSubEntities("session_speaker", selectionSubEntity, selectionArgs);


        SQLiteDatabase db = DatabaseHelper.getHelper().getWritableDatabase();

        db.beginTransaction();
        try{
            rows = db.delete("session", selection, selectionArgs);

            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }

        // Observers of the given URI are notified even when no row was removed.
        getContext().getContentResolver().notifyChange(uri, null);

        // FTS rows are cleared only when a session row was actually deleted, using
        // selectionArgs[0] as the entity id.
        if (rows > 0){
            deleteFieldFTS(selectionArgs[0]);
        }

        return rows;
    }

    /**
     * The returned count stays 0 whatever is deleted; delete ignores it.
     */
    private int deleteSessionSubEntities(String subTable, String selectionSubEntity,
                                       String[] selectionArgs){

        int rows = 0;

        SQLiteDatabase db = DatabaseHelper.getHelper().getWritableDatabase();

        db.beginTransaction();
        try{
            db.delete(subTable, selectionSubEntity, selectionArgs);
            db.setTransactionSuccessful();
        } catch(Exception e) {
            return rows;
        } finally {
            db.endTransaction();
        }
        return rows;
    }

    /**
     * For the name, and for a non-empty description, two FTS rows are written: the raw text with
     * the " ñç " prefix, and FTSConversion.processValue of it. Weights are 0/1 for the name and
     * 1/2 for the description. Then the speaker rows are added.
     */
    private void insertFieldFTS(Session session) {

        ContentValues valuesFTS = new ContentValues();

        valuesFTS.put("entity", "session");
        valuesFTS.put("entityId", session.getId());
        valuesFTS.put("attribute", "name");
        // A null name makes concat throw NullPointerException; the name is not checked like the
        // description.
        valuesFTS.put("value", " ñç ".concat(session.getName()));
        valuesFTS.put("weight", 0);

        queryInsertFieldFTS(valuesFTS);

        // The same ContentValues is reused, so it is cleared before the next row to keep no key
        // from the previous row.
        valuesFTS.clear();

        valuesFTS.put("entity", "session");
        valuesFTS.put("entityId", session.getId());
        valuesFTS.put("attribute", "name");
        valuesFTS.put("value", FTSConversion.processValue(session.getName()));
        valuesFTS.put("weight", 1);

        queryInsertFieldFTS(valuesFTS);

        // A null or empty description writes no description rows at all.
        if(session.getFullDescription() != null && !session.getFullDescription().equals("")) {
            valuesFTS.clear();

            valuesFTS.put("entity", "session");
            valuesFTS.put("entityId", session.getId());
            valuesFTS.put("attribute", "fullDescription");
            valuesFTS.put("value", " ñç ".concat(session.getFullDescription()));
            valuesFTS.put("weight", 1);

            queryInsertFieldFTS(valuesFTS);

            valuesFTS.clear();

            valuesFTS.put("entity", "session");
            valuesFTS.put("entityId", session.getId());
            valuesFTS.put("attribute", "fullDescription");
            valuesFTS.put("value", FTSConversion.processValue(session.getFullDescription()));
            valuesFTS.put("weight", 2);

            queryInsertFieldFTS(valuesFTS);
        }

        insertSubFieldFTS(session.getId(), session.getSpeakers());

    }

    private void insertSubFieldFTS(long sessionId, List<SessionSpeaker> lSpeakers){

        if(lSpeakers != null) {
            for (int i = 0; i < lSpeakers.size(); i++) {

                String uri = "content://" + SpeakerProvider.AUTHORITY + "/speaker/" +
                        lSpeakers.get(i).getRelatedId();

                Cursor speakers = getContext().getContentResolver().query(Uri.parse(uri), null, null, null, null);

                String firstName;
                String lastName;

                if (speakers != null) {

                    // On an empty cursor moveToFirst returns false and the getString below throws.
                    // The catch prints the trace, so that speaker adds nothing and the loop
                    // continues.
                    speakers.moveToFirst();

                    try {

                        do {

                            firstName = speakers.getString(speakers.
                                    getColumnIndex("firstNames"));

                            lastName = speakers.getString(speakers.
                                    getColumnIndex("lastNames"));

                            ContentValues valuesFTS = new ContentValues();

                            valuesFTS.put("entity", "session");
                            valuesFTS.put("entityId", sessionId);
                            valuesFTS.put("attribute", "speaker");
                            // The full name is first and last names joined by one space, e.g.
                            // "Ana" and "Ruiz" give "Ana Ruiz".
                            valuesFTS.put("value", " ñç ".concat(firstName + " " +
                                    lastName));
                            valuesFTS.put("weight", 2);

                            queryInsertFieldFTS(valuesFTS);

                            valuesFTS.clear();

                            valuesFTS.put("entity", "session");
                            valuesFTS.put("entityId", sessionId);
                            valuesFTS.put("attribute", "speaker");
                            valuesFTS.put("value", FTSConversion.
                                    processValue((firstName + " " + lastName)));
                            valuesFTS.put("weight", 3);

                            queryInsertFieldFTS(valuesFTS);

                        } while (speakers.moveToNext());

                    } catch (Exception e) {
                        e.printStackTrace();
                    } finally {
                        // Closed in finally so the cursor is released whether or not reading
                        // succeeded.
                        speakers.close();
                    }

                }
            }
        }
    }

    /**
     * Scopes the delete to this session's rows by binding entity "session" together with the id.
     */
    private void deleteFieldFTS(String id) {

        String[] selectionArgs = { "session", id};

        queryDeleteFieldFTS(selectionArgs);
    }

    private void queryDeleteFieldFTS(String[] selectionArgs) {

        SQLiteDatabase db = DatabaseHelper.getHelper().getWritableDatabase();

        db.beginTransaction();

        try{
            // The id arrives as a string, e.g. "42"; CAST turns the bound value into an integer so
            // it compares numerically with the stored entityId.
            db.delete("FTS", "entity = ? AND entityId = CAST(? AS INTEGER)", selectionArgs);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }

    }

    /**
     * A plain insert with no conflict handling. SQLiteDatabase.insert returns -1 instead of
     * throwing on error, and that result is not checked here.
     */
    private void queryInsertFieldFTS(ContentValues valuesFTS) {

        SQLiteDatabase db = DatabaseHelper.getHelper().getWritableDatabase();

        db.beginTransaction();
        try{
            db.insert("FTS", null, valuesFTS);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

}
