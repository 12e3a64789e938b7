/*
 * Exposes speaker data through a content provider: query() and insert() map each incoming Uri to
 * an integer code with a static UriMatcher and switch to a private helper for that code. Reads go
 * through the SpeakerDatabase created in onCreate(). Writes open the writable database from
 * DatabaseHelper and wrap each single insert or delete in its own transaction. Speaker inserts
 * arrive as a JSON string under the "json" key and are parsed with Gson. They then fan out into
 * the sub-entity tables, the speaker table and a set of FTS search rows, and delete() clears those
 * same three stores for one speaker id.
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
import net.norlanex.mwc.database.access.SpeakerDatabase;
import net.norlanex.mwc.entityobjects.Speaker;
import net.norlanex.mwc.entityobjects.SpeakerSubEntityIntKey;
import net.norlanex.mwc.utils.FTSConversion;

/**
 * Content Provider for Speaker
 */
public class SpeakerProvider extends ContentProvider {

    /**
     * Read once during class initialisation by buildUriMatcher() and SPEAKER_CONTENT_URI, so the
     * matcher and the content Uri keep the value it has at that moment.
     */
    public static String AUTHORITY = "net.norlanex.mwc.providers.SpeakerProvider";
    /* --- Uri paths handled by this provider --- */
    public static final String URI_ALL_SPEAKERS = "allSpeakers";
    public static final String URI_SPEAKER = "speaker";
    public static final String URI_SPEAKER_SESSIONS = "speakerSessions";
    public static final String URI_SPEAKER_FILTERED = "speakerFiltered";
    public static final String URI_SPEAKER_HAS_NOTES = "speakerHasNotes";
    public static final String URI_SPEAKER_IS_FAVOURITE = "speakerIsFavourite";
    public static final String URI_SPEAKER_TOGGLE_FAVOURITE = "speakerToggleFavourite";
    public static final String URI_SPEAKER_INSERT_DATA = "speakerInsertData";
    public static final String URI_GET_FAV_NOTE = "getFavNote";
    public static final String URI_SET_NOTE = "setNote";
    public static final String URI_GET_COUNT_FAV_NOTES = "getCountFavNotes";
    public static final Uri SPEAKER_CONTENT_URI = Uri.parse("content://" + AUTHORITY + "/" + URI_SPEAKER);
    /* --- MIME type definitions for Uri matcher --- */
    public static final String SUBSET_MIME_TYPE = "vnd.android.cursor.dir/vnd.norlanex.mwc" +
            ".servicesimplementations.speaker.provider";
    /*
     *  Values for the Uri matcher which will match a specified Uri to a specific integer value.
     *  This will be used in the switch statements of query(), insert() and getType()
     */
    private static final int
            GET_SPEAKER_ALL = 0,
            GET_SPEAKER_BY_ID = 1,
            GET_SPEAKER_SESSIONS = 2,
            FILTERED_SPEAKER = 3,
            GET_SPEAKER_HAS_NOTES = 4,
            GET_SPEAKER_IS_FAVOURITE = 5,
            TOGGLE_FAVOURITE_SPEAKER = 6,
            INSERT_SPEAKER_DATA = 7,
            GET_FAV_NOTES = 8,
            SET_NOTES = 9,
            GET_COUNT_FAVNOTES = 10;
    /** A UriMatcher instance */
    private static final UriMatcher sURIMatcher = buildUriMatcher();
    /**
     * Read-side access object; it stays null until onCreate() runs, so every query helper depends
     * on that call having happened first.
     */
    private SpeakerDatabase mSpeakerDatabase;

    /**
     * Builds up the UriMatcher for the speaker Uris.
     */
    private static UriMatcher buildUriMatcher() {
        // NO_MATCH is the code returned for unregistered Uris, which then reach the default
        // branches of query(), insert() and getType() and throw IllegalArgumentException.
        UriMatcher matcher = new UriMatcher(UriMatcher.NO_MATCH);
        /*
         * Add URI with an integer constant to be returned when this
         * URI is matched.
         */
        matcher.addURI(AUTHORITY, URI_ALL_SPEAKERS, GET_SPEAKER_ALL);
        // Speaker fields
        matcher.addURI(AUTHORITY, URI_SPEAKER + "/*", GET_SPEAKER_BY_ID);
        // Speaker sessions
        matcher.addURI(AUTHORITY, URI_SPEAKER_SESSIONS + "/*", GET_SPEAKER_SESSIONS);
        // Speakers filtered
        matcher.addURI(AUTHORITY, URI_SPEAKER_FILTERED, FILTERED_SPEAKER);
        // Speaker has notes for a visitor
        matcher.addURI(AUTHORITY, URI_SPEAKER_HAS_NOTES + "/*", GET_SPEAKER_HAS_NOTES);
        // Speaker is favourite for a visitor
        matcher.addURI(AUTHORITY, URI_SPEAKER_IS_FAVOURITE + "/*", GET_SPEAKER_IS_FAVOURITE);
        // Speaker toggle favourite for a visitor
        matcher.addURI(AUTHORITY, URI_SPEAKER_TOGGLE_FAVOURITE , TOGGLE_FAVOURITE_SPEAKER);
        // Speaker insert item data
        matcher.addURI(AUTHORITY, URI_SPEAKER_INSERT_DATA , INSERT_SPEAKER_DATA);
        // Speaker fav note
        matcher.addURI(AUTHORITY, URI_GET_FAV_NOTE + "/*", GET_FAV_NOTES);
        // Speaker set note
        matcher.addURI(AUTHORITY, URI_SET_NOTE + "/", SET_NOTES);
        matcher.addURI(AUTHORITY, URI_GET_COUNT_FAV_NOTES + "/", GET_COUNT_FAVNOTES);

        return matcher;
    }

    @Override
    public boolean onCreate() {
        // Only the read helper is created here; write paths fetch their database from
        // DatabaseHelper on every call instead.
        mSpeakerDatabase = new SpeakerDatabase(getContext());
        return true;
    }

    @Override
    public Cursor query(@NonNull Uri uri, String[] projection, String selection, String[] selectionArgs, String
            sortOrder) {
        // Only read codes are handled here; the insert-only codes and unmatched Uris fall to
        // default and throw. The projection, selection, selectionArgs and sortOrder arguments are
        // not used, because each helper chooses its own columns.
        final int match = sURIMatcher.match(uri);
        Cursor res;
        switch (match) {
            case GET_SPEAKER_ALL:
                res = getSpeakerAll(uri);
                break;
            case GET_SPEAKER_BY_ID:
                res = getSpeaker(uri);
                break;
            case GET_SPEAKER_SESSIONS:
                res = getSpeakerSessions(uri);
                break;
            case FILTERED_SPEAKER:
                res = getFilteredSpeaker(uri);
                break;
            case GET_SPEAKER_HAS_NOTES:
                res = getSpeakerHasNotes(uri);
                break;
            case GET_SPEAKER_IS_FAVOURITE:
                res = getSpeakerIsFavourite(uri);
                break;
            case GET_FAV_NOTES:
                res = getFavNotes(uri);
                break;
            case GET_COUNT_FAVNOTES:
                res = getCountFavNotes(uri);
                break;
            default:
                throw new IllegalArgumentException("Unknown Uri: " + uri);
        }
        return res;
    }

    private Cursor getFavNotes(Uri uri) {
        String speaker = uri.getLastPathSegment();
        // Fixed two-column projection; the speaker id is the last path segment, e.g. getFavNote/42
        // reads "42".
        String[] projection = new String[]{
                "note",
                "favorite"};
        return mSpeakerDatabase.getFavNotes(speaker, projection);
    }

    /**
     * Get the list of all speakerBasic stored into de DB.
     *
     * @param uri Uri
     * @return All Speakers cursor
     */
    private Cursor getSpeakerAll(Uri uri) {

        // This code carries no Uri arguments. The list projection leaves out fullDescription,
        // which only the single-speaker query adds.
        String[] projection = new String[]{
                "_id",
                "firstNames",
                "lastNames",
                "mugShotUrl",
                "jobTitle",
                "companyName"
        };

        return mSpeakerDatabase.getSpeakerAll(projection);
    }

    /**
     * Get one Speaker from the DB by id.
     *
     * @param uri Uri
     * @return speaker cursor
     */
    private Cursor getSpeaker(Uri uri) {
        // The last path segment is passed on as a string id, e.g. speaker/42 gives "42".
        String speaker = uri.getLastPathSegment();
        String[] projection = new String[]{
                "_id",
                "firstNames",
                "lastNames",
                "mugShotUrl",
                "jobTitle",
                "companyName",
                "fullDescription"
        };

        return mSpeakerDatabase.getSpeaker(speaker, projection);
    }

    /**
     * Get the list of Sessions from one speaker.
     *
     * @param uri Uri
     * @return sessionCursor
     */
    private Cursor getSpeakerSessions(Uri uri) {
        String speakerId = uri.getLastPathSegment();
        return mSpeakerDatabase.getSpeakerSessions(speakerId);
    }

    /*** Get the list of Speakers from the DB filtered by a search pattern.
     *
     * @param uri Uri containing the search pattern
     * @return The list of filtered Speakers
     */
    private Cursor getFilteredSpeaker(Uri uri) {
        Cursor cursor;
        String pattern = uri.getQueryParameter("pattern");
        // Boolean.valueOf(null) is false, so a missing flag reads as false, and only a value equal
        // to "true" ignoring case turns a filter on. For example,
        // speakerFiltered?pattern=ana&notes=true yields pattern "ana", notes true and favourites
        // false; a missing pattern is passed on as null.
        Boolean notes = Boolean.valueOf(uri.getQueryParameter("notes"));
        Boolean favourites = Boolean.valueOf(uri.getQueryParameter("favourite"));
        cursor = mSpeakerDatabase.getSpeakersFiltered(pattern, notes, favourites);
        return cursor;
    }

    // toggle favourite
    private Uri toggleFavourite(Uri uri, ContentValues values) {
        // Writes the caller's values unchanged into visitor_speaker_relation_attributes.
        // CONFLICT_REPLACE removes any row that clashes on a unique key before inserting, so the
        // stored state is whatever the values carry; no flip is computed here.
        SQLiteDatabase speakersDB = DatabaseHelper.getHelper().getWritableDatabase();
        speakersDB.beginTransaction();
        long rowID;
        try {
            rowID = speakersDB.insertWithOnConflict("visitor_speaker_relation_attributes", null, values,
                    SQLiteDatabase.CONFLICT_REPLACE);
            // Marked successful only if the insert did not throw. Otherwise endTransaction() in
            // the finally block rolls the write back and the exception propagates out of insert().
            speakersDB.setTransactionSuccessful();
        } finally {
            speakersDB.endTransaction();
        }
        Uri returnUri = null;
        // insertWithOnConflict returns -1 on failure, in which case null is returned and no
        // observer is notified. On success, observers of .../speaker/<rowID> are notified.
        if (rowID > 0) {
            returnUri = ContentUris.withAppendedId(SPEAKER_CONTENT_URI, rowID);
            getContext().getContentResolver().notifyChange(returnUri, null);
        }
        return returnUri;
    }

    // set note
    private Uri setNotes(Uri uri, ContentValues values) {
        // Same write path as toggleFavourite(), into the same table with the same replace rule;
        // the two codes differ only in the Uri path the caller uses.
        SQLiteDatabase speakersDB = DatabaseHelper.getHelper().getWritableDatabase();
        speakersDB.beginTransaction();
        long rowID;
        try {
            rowID = speakersDB.insertWithOnConflict("visitor_speaker_relation_attributes", null, values,
                    SQLiteDatabase.CONFLICT_REPLACE);
            speakersDB.setTransactionSuccessful();
        } finally {
            speakersDB.endTransaction();
        }
        Uri returnUri = null;
        if (rowID > 0) {
            returnUri = ContentUris.withAppendedId(SPEAKER_CONTENT_URI, rowID);
            getContext().getContentResolver().notifyChange(returnUri, null);
        }
        return returnUri;
    }

    private Cursor getCountFavNotes(Uri uri) {
        // The projection is a single aggregate expression rather than a column name.
        String[] projection = new String[]{
                "Count() "
        };
        return mSpeakerDatabase.getCountFavNotes(projection);
    }

    @Override
    public Uri insert(@NonNull Uri uri, ContentValues values) {
        // Only three codes accept writes; query-only codes and unmatched Uris throw
        // IllegalArgumentException.
        final int match = sURIMatcher.match(uri);
        Uri res;

        switch (match) {
            case TOGGLE_FAVOURITE_SPEAKER:
                res = toggleFavourite(uri, values);
                break;
            case INSERT_SPEAKER_DATA:
                // values must be non-null and hold a String under "json"; any other type under
                // that key fails the cast with ClassCastException.
                Speaker speaker = createSpeaker((String) values.get("json"));
                res = insertSpeaker(uri, speaker);
                break;
            case SET_NOTES:
                res = setNotes(uri, values);
                break;
            default:
                throw new IllegalArgumentException("Unknown Uri: " + uri);
        }
        return res;
    }

    private Speaker createSpeaker(String speakerJson) {
        Gson gson = new Gson();
        // Gson fills Speaker by matching JSON field names to the class's field names.
        return gson.fromJson(speakerJson, Speaker.class);
    }

    private Uri insertSpeaker(Uri uri, Speaker speaker) {
        // insert subentities first
        insertSpeakerSubEntitiesIntKey(speaker.getDownloadables(), "speaker_downloadable");
        // Sub-entity rows are committed in their own transactions before the speaker row, so they
        // remain even if the speaker insert then fails.
        insertSpeakerSubEntitiesIntKey(speaker.getTags(), "speaker_tag");

        SQLiteDatabase speakerDB = DatabaseHelper.getHelper().getWritableDatabase();
        ContentValues values = createSpeakerValues(speaker);
        speakerDB.beginTransaction();
        long rowID;
        try {
            // CONFLICT_REPLACE makes re-sending a speaker with an existing _id overwrite that row,
            // e.g. inserting id 42 twice leaves a single row.
            rowID = speakerDB.insertWithOnConflict("speaker", null, values, SQLiteDatabase.CONFLICT_REPLACE);
            speakerDB.setTransactionSuccessful();
        } finally {
            speakerDB.endTransaction();
        }

        Uri returnUri = null;
        if (rowID > 0) {
            returnUri = ContentUris.withAppendedId(SPEAKER_CONTENT_URI, rowID);
            getContext().getContentResolver().notifyChange(returnUri, null);
            // FTS rows are added with plain inserts, not replacements. The old rows for this id
            // are cleared first, so each successful call leaves a single set.
            deleteFieldFTS(String.valueOf(speaker.getId()));
            insertFieldFTS(speaker);
        } else {
            // A failed insert only logs, and no FTS rows are touched, so any earlier search rows
            // for this id remain.
            Log.e("SpeakerProvider", "The speaker with id" + speaker.getId() + " has thrown an error");
        }
        return returnUri;
    }

    private ContentValues createSpeakerValues(Speaker speaker) {
        ContentValues values = new ContentValues();
        // These keys must match the speaker table's column names. Every getter is written even
        // when it returns null, which stores NULL in that column.
        values.put("_id", speaker.getId());
        values.put("contactYoutubeUrl", speaker.getContactYoutubeUrl());
        values.put("contactTwitter", speaker.getContactTwitter());
        values.put("contactLinkedIn", speaker.getContactLinkedIn());
        values.put("contactFax", speaker.getContactFax());
        values.put("contactTelephone2", speaker.getContactTelephone2());
        values.put("contactEmail", speaker.getContactEmail());
        values.put("contactFacebook", speaker.getContactFacebook());
        values.put("contactWww", speaker.getContactWww());
        values.put("contactTelephone", speaker.getContactTelephone());
        values.put("contactBlogUrl", speaker.getContactBlogUrl());
        values.put("mugShot", speaker.getMugShot());
        values.put("mugShotUrl", speaker.getMugShotUrl());
        values.put("title", speaker.getTitle());
        values.put("department", speaker.getDepartment());
        values.put("companyName", speaker.getCompanyName());
        values.put("fullDescription", speaker.getFullDescription());
        values.put("firstNames", speaker.getFirstNames());
        values.put("lastNames", speaker.getLastNames());
        values.put("jobTitle", speaker.getJobTitle());
        values.put("visitor", speaker.getVisitor());
        values.put("activeGamePlayer", speaker.getActiveGamePlayer());
        values.put("totalPlayerPoints", speaker.getTotalPlayerPoints());
        values.put("addressAddress1", speaker.getAddressAddress1());
        values.put("addressAddress2", speaker.getAddressAddress2());
        values.put("addressAddress3", speaker.getAddressAddress3());
        values.put("addressCounty", speaker.getAddressCounty());
        values.put("addressPostCode", speaker.getAddressPostCode());
        values.put("addressTown", speaker.getAddressTown());
        values.put("addressCountry", speaker.getAddressCountry());
        values.put("shareUrl", speaker.getShareUrl());
        values.put("nickname", speaker.getNickname());
        return values;
    }


    private void insertSpeakerSubEntitiesIntKey(List<SpeakerSubEntityIntKey> speakerSubEntities, String subEntity) {
        if (speakerSubEntities != null) {
            // A null list inserts nothing. Each element gets its own transaction, so a failing row
            // does not undo the rows before it.
            for (int i = 0; i < speakerSubEntities.size(); i++) {
                ContentValues values = createSpeakerSubEntityValuesIntKey(speakerSubEntities.get(i));
                SQLiteDatabase speakerDB = DatabaseHelper.getHelper().getWritableDatabase();
                long rowID = -1;
                speakerDB.beginTransaction();
                try {
                    rowID = speakerDB.insertWithOnConflict(subEntity, null, values, SQLiteDatabase
                            .CONFLICT_REPLACE);
                    speakerDB.setTransactionSuccessful();
                } catch (Exception e) {
                } finally {
                    speakerDB.endTransaction();
                }
            }
        }
    }

    private ContentValues createSpeakerSubEntityValuesIntKey(SpeakerSubEntityIntKey speakerSubEntity) {
        ContentValues values = new ContentValues();
        // delete() later removes these rows by matching ownerId against the speaker id.
        values.put("ownerId", speakerSubEntity.getOwnerId());
        values.put("relatedId", speakerSubEntity.getRelatedId());
        values.put("seqNo", speakerSubEntity.getSeqNo());
        return values;
    }

    @Override
    public String getType(@NonNull Uri uri) {
        // Only the has-notes and is-favourite codes report a MIME type, and both report the same
        // directory type; every other Uri throws.
        final int match = sURIMatcher.match(uri);
        switch (match) {
            case GET_SPEAKER_HAS_NOTES:
            case GET_SPEAKER_IS_FAVOURITE:
                return SUBSET_MIME_TYPE;
            default:
                throw new IllegalArgumentException("Unknown URL " + uri);
        }
    }

    @Override
    public int update(@NonNull Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        // Updates are refused; changes go through insert(), whose replace-on-conflict rule
        // overwrites existing rows.
        throw new UnsupportedOperationException();
    }

    @Override
    public int delete(@NonNull Uri uri, String selection, String[] selectionArgs) {
        // The same selectionArgs bind "ownerId = ?" in both sub-tables, the caller's selection on
        // the speaker table and the FTS entityId. The first argument must therefore be the speaker
        // id: selection "_id = ?" with {"42"} clears speaker 42 from all three stores.
        String selectionSubEntity = "ownerId = ?";
        deleteSpeakerSubEntities("speaker_downloadable", selectionSubEntity, selectionArgs);
        deleteSpeakerSubEntities("speaker_tag", selectionSubEntity, selectionArgs);

        SQLiteDatabase speakerDB = DatabaseHelper.getHelper().getWritableDatabase();
        int rowDeleted = 0;
        speakerDB.beginTransaction();
        try {
            rowDeleted = speakerDB.delete("speaker", selection, selectionArgs);
            speakerDB.setTransactionSuccessful();
        } finally {
            speakerDB.endTransaction();
        }
        // Observers of the request Uri are notified even when no speaker row matched.
        getContext().getContentResolver().notifyChange(uri, null);

        // delete fts
        if (rowDeleted > 0) {
            // FTS rows are cleared only when a speaker row was actually removed.
            deleteFieldFTS(selectionArgs[0]);
        }

        return rowDeleted;
    }

    private int deleteSpeakerSubEntities(String subTable, String selectionSubEntity, String[]
            selectionArgs) {
        int rowDeleted = 0;
        SQLiteDatabase speakerDB = DatabaseHelper.getHelper().getWritableDatabase();
        speakerDB.beginTransaction();
        try {
            speakerDB.delete(subTable, selectionSubEntity, selectionArgs);
            speakerDB.setTransactionSuccessful();
        } finally {
            speakerDB.endTransaction();
        }
        return rowDeleted;
    }

    private void insertFieldFTS(Speaker speaker) {
        // Each searchable attribute gets two rows: the raw text after a fixed prefix, and the text
        // passed through FTSConversion.processValue(), whose weight is one higher. Weights rise
        // from name (0 and 1) through companyName (1 and 2) and jobTitle (2 and 3) to
        // fullDescription (3 and 4).
        ContentValues valuesFTS = new ContentValues();
        valuesFTS.put("entity", "speaker");
        valuesFTS.put("entityId", speaker.getId());
        valuesFTS.put("attribute", "name");
        // Name rows are always written; a null first or last name is concatenated as the text
        // "null".
        valuesFTS.put("value", " \u00f1\u00e7 " + speaker.getFirstNames() + " " +
                speaker.getLastNames());
        valuesFTS.put("weight", 0);
        queryInsertFieldFTS(valuesFTS);

        // clear() empties the shared ContentValues so that no key from the previous row carries
        // into the next one.
        valuesFTS.clear();
        valuesFTS.put("entity", "speaker");
        valuesFTS.put("entityId", speaker.getId());
        valuesFTS.put("attribute", "name");
        valuesFTS.put("value", FTSConversion.processValue(speaker.getFirstNames() + " " + speaker
                .getLastNames()));
        valuesFTS.put("weight", 1);
        queryInsertFieldFTS(valuesFTS);

        // Company rows are skipped for a null or empty company name, so such a speaker gets six
        // FTS rows instead of eight.
        if (!(speaker.getCompanyName() == null) && !speaker.getCompanyName().equals("")) {
            valuesFTS.clear();
            valuesFTS.put("entity", "speaker");
            valuesFTS.put("entityId", speaker.getId());
            valuesFTS.put("attribute", "companyName");
            valuesFTS.put("value", " \u00f1\u00e7 " + speaker.getCompanyName());
            valuesFTS.put("weight", 1);
            queryInsertFieldFTS(valuesFTS);

            valuesFTS.clear();
            valuesFTS.put("entity", "speaker");
            valuesFTS.put("entityId", speaker.getId());
            valuesFTS.put("attribute", "companyName");
            valuesFTS.put("value", FTSConversion.processValue(speaker.getCompanyName()));
            valuesFTS.put("weight", 2);
            queryInsertFieldFTS(valuesFTS);
        }

        valuesFTS.clear();
        valuesFTS.put("entity", "speaker");
        valuesFTS.put("entityId", speaker.getId());
        valuesFTS.put("attribute", "jobTitle");
        // A null job title becomes "", so the prefixed row holds the prefix alone rather than the
        // text "null".
        String jobTitle = speaker.getJobTitle() != null ? speaker.getJobTitle() : "";
        valuesFTS.put("value", " \u00f1\u00e7 " + jobTitle);
        valuesFTS.put("weight", 2);
        queryInsertFieldFTS(valuesFTS);

        valuesFTS.clear();
        valuesFTS.put("entity", "speaker");
        valuesFTS.put("entityId", speaker.getId());
        valuesFTS.put("attribute", "jobTitle");
        valuesFTS.put("value", FTSConversion.processValue(speaker.getJobTitle()));
        valuesFTS.put("weight", 3);
        queryInsertFieldFTS(valuesFTS);

        valuesFTS.clear();
        valuesFTS.put("entity", "speaker");
        valuesFTS.put("entityId", speaker.getId());
        valuesFTS.put("attribute", "fullDescription");
        // Same null handling as jobTitle: a missing description leaves only the prefix in the raw
        // row.
        String fullDescription = speaker.getFullDescription() != null ? speaker.getFullDescription() : "";
        valuesFTS.put("value", " \u00f1\u00e7 " + fullDescription);
        valuesFTS.put("weight", 3);
        queryInsertFieldFTS(valuesFTS);

        valuesFTS.clear();
        valuesFTS.put("entity", "speaker");
        valuesFTS.put("entityId", speaker.getId());
        valuesFTS.put("attribute", "fullDescription");
        valuesFTS.put("value", FTSConversion.processValue(speaker.getFullDescription()));
        valuesFTS.put("weight", 4);
        queryInsertFieldFTS(valuesFTS);
    }

    private void deleteFieldFTS(String id) {
        // The order matches the placeholders in queryDeleteFieldFTS(): the entity name first, then
        // the id.
        String selectionArgs[] = {"speaker", id};
        queryDeleteFieldFTS(selectionArgs);
    }

    private void queryDeleteFieldFTS(String[] selectionArgs) {

        SQLiteDatabase ftsDB = DatabaseHelper.getHelper().getWritableDatabase();
        ftsDB.beginTransaction();
        try {
            // entityId is bound and compared as an integer, like the stored ids
            ftsDB.delete("FTS", "entity = ? AND entityId = CAST(? AS INTEGER)", selectionArgs);
            ftsDB.setTransactionSuccessful();
        } finally {
            ftsDB.endTransaction();
        }
    }

    private void queryInsertFieldFTS(ContentValues values) {
        // Each FTS row is written in its own transaction, so a full speaker costs up to eight
        // commits. SQLiteDatabase.insert() reports failure as -1 rather than throwing.
        SQLiteDatabase ftsDB = DatabaseHelper.getHelper().getWritableDatabase();
        ftsDB.beginTransaction();
        try {
            ftsDB.insert("FTS", null, values);
            ftsDB.setTransactionSuccessful();
        } finally {
            ftsDB.endTransaction();
        }
    }

    private Cursor getSpeakerHasNotes(Uri uri) {
        // The id is the last path segment, e.g. speakerHasNotes/42 gives "42".
        String speaker = uri.getLastPathSegment();
        return mSpeakerDatabase.getSpeakerHasNotes(speaker);
    }

    private Cursor getSpeakerIsFavourite(Uri uri) {
        // The id is read the same way as for has-notes, e.g. speakerIsFavourite/42 gives "42".
        String speaker = uri.getLastPathSegment();
        return mSpeakerDatabase.getSpeakerIsFavourite(speaker);
    }
}
