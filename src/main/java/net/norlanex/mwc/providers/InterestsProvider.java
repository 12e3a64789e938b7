/*
 * Serves interest records through a content provider: query routes four Uri shapes via a static
 * UriMatcher to InterestsDatabase lookups, while insert parses the JSON string under the json key
 * with Gson, maps it to columns and upserts it into the interest table, and delete removes rows
 * matched by the caller's selection. Reads go through the InterestsDatabase built in onCreate.
 * Writes open the shared DatabaseHelper writable database and wrap each statement in its own
 * transaction. Both writes notify observers through the ContentResolver after the transaction
 * ends.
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

import net.norlanex.mwc.database.DatabaseHelper;
import net.norlanex.mwc.database.access.InterestsDatabase;
import net.norlanex.mwc.entityobjects.Interest;

/**
 * Interests Provider
 */
public class InterestsProvider extends ContentProvider {

    // Authority
    public static String AUTHORITY = "net.norlanex.mwc.providers.InterestsProvider";
    /**
     * Row Uris returned by insert are this Uri with the new row id appended, e.g. interests/42 for
     * row id 42.
     */
    public static final Uri CONTENT_URI = Uri.parse("content://" + AUTHORITY + "/interests");
    // Definition MIME Type
    public final static String DEFINITION_MIME_TYPE = ContentResolver.CURSOR_ITEM_BASE_TYPE + "/vnd.norlanex.mwc.servicesimplementations.interests.provider";
    // Subset MIME Type
    public final static String SUBSET_MIME_TYPE = ContentResolver.CURSOR_DIR_BASE_TYPE + "/vnd.norlanex.mwc.servicesimplementations.interests.provider";

    /**
     * Match codes returned by sURIMatcher and switched on in query; each must be distinct and
     * differ from UriMatcher.NO_MATCH.
     */
    private static final int GET_INTERESTS_NAME = 1;
    private static final int GET_FIRST_LEVEL_INTEREST = 2;
    private static final int GET_SECOND_LEVEL_INTEREST = 3;
    private static final int GET_INTEREST_BY_ID = 4;

    /**
     * Path segments that clients put after the authority; the by-id path takes one more segment
     * holding the id.
     */
    public static final String URI_GET_INTERESTS_NAME = "getInterestsName";
    public static final String URI_GET_FIRST_LEVEL = "getFirstLevelInterest";
    public static final String URI_GET_SECOND_LEVEL = "getSecondLevelInterest";
    public static final String URI_GET_INTEREST_BY_ID = "getInterestById";

    // UriMatcher
    private static final UriMatcher sURIMatcher = buildUriMatcher();

    //DatabaseInstance
    private InterestsDatabase mInterestsDatabase;

    /**
     * Builds up a UriMatcher for all possible Uris
     * @return UriMatcher
     */
    private static UriMatcher buildUriMatcher() {
        // This runs during static initialisation, from the sURIMatcher initialiser; the GET_ and
        // URI_ values are compile-time constants and AUTHORITY, which is not final, is declared
        // above the matcher field, so all of them already hold their values here.
        final UriMatcher matcher = new UriMatcher(UriMatcher.NO_MATCH);
        matcher.addURI(AUTHORITY, URI_GET_INTERESTS_NAME, GET_INTERESTS_NAME);
        matcher.addURI(AUTHORITY, URI_GET_FIRST_LEVEL, GET_FIRST_LEVEL_INTEREST);
        matcher.addURI(AUTHORITY, URI_GET_SECOND_LEVEL, GET_SECOND_LEVEL_INTEREST);
        // The * wildcard accepts any single segment, so getInterestById/abc still matches and only
        // fails later in Long.parseLong.
        matcher.addURI(AUTHORITY, URI_GET_INTEREST_BY_ID + "/*", GET_INTEREST_BY_ID);
        return matcher;
    }

    @Override
    public boolean onCreate() {
        // Every query route reads through this instance, so query depends on the framework having
        // called onCreate first.
        mInterestsDatabase = new InterestsDatabase(getContext());
        return true;
    }

    @Override
    public Cursor query(@NonNull Uri uri, String[] projection, String selection,
                        String[] selectionArgs, String sortOrder) {

        // Match the URI to see which query should be executed.
        final int match = sURIMatcher.match(uri);

        // Projection, selection, selectionArgs and sortOrder are ignored; each route takes its
        // inputs from the Uri alone.
        Cursor cursor;
        switch (match) {
            case GET_INTERESTS_NAME:
                cursor = getInterestsName(uri);
                break;

            case GET_FIRST_LEVEL_INTEREST:
                cursor = getFirstLevelInterests();
                break;

            case GET_SECOND_LEVEL_INTEREST:
                cursor = getSecondLevelInterests(uri);
                break;

            case GET_INTEREST_BY_ID:
                cursor = getInterestById(uri);
                break;

            default:
                // An unmatched Uri, including the by-id path with no id segment, is rejected here.
                throw new IllegalArgumentException("Unknown Uri: " + uri);
        }

        return cursor;
    }

    /**
     * Retrieve an interest by it's id
     * @param uri
     * @return Cursor
     */
    private Cursor getInterestById(Uri uri) {
        // For getInterestById/42 the last segment is "42" and the lookup receives 42L; a
        // non-numeric segment throws NumberFormatException.
        String rowId = uri.getLastPathSegment();
        return mInterestsDatabase.getInterestById(Long.parseLong(rowId));
    }

    /**
     * Gets a set of interests from database by a list of interests ids
     * @param uri
     * @return Cursor
     */
    private Cursor getInterestsName(Uri uri){
        // Both query parameters are passed on as raw strings and are null when absent; how the ids
        // value is split is left to InterestsDatabase.
        String ids = uri.getQueryParameter("relatedIds");
        String parent = uri.getQueryParameter("parent");
        return mInterestsDatabase.getInterestsName(ids, parent);
    }

    /**
     * Gets first level interests
     * @return Cursor
     */
    private Cursor getFirstLevelInterests(){
        return mInterestsDatabase.getFirstLevelInterests();
    }

    /**
     * Gets the second level of interests by a parent id
     * @param uri
     * @return Cursor
     */
    private Cursor getSecondLevelInterests(Uri uri){
        // The parent parameter is required: a missing or non-numeric value makes Long.parseLong
        // throw NumberFormatException.
        String parentStr = uri.getQueryParameter("parent");
        Long parent = Long.parseLong(parentStr);
        return mInterestsDatabase.getSecondLevelInterests(parent);
    }

    @Override
    public String getType(@NonNull Uri uri)  {

        // Match the URI to see which operation should be executed and return the corresponding MIME Type
        final int match = sURIMatcher.match(uri);
        // The switch has only a default branch, so every Uri, matched or not, ends in
        // IllegalArgumentException.
        switch (match) {
            default:
                throw new IllegalArgumentException("Unknown URL " + uri);
        }

    }

    @Override
    public int update(@NonNull Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException();
    }

    @Override
    public Uri insert(@NonNull Uri uri, ContentValues values) {
        // The whole entity travels as one JSON string under the json key; any other keys in values
        // are ignored.
        Interest interest = createInterest( (String) values.get("json"));
        return insertInterest(uri, interest);
    }

    /**
     * Creates an interest from its JSON
     * @param insertJson JSON with the interest values
     * @return Interest
     */
    private Interest createInterest(String insertJson){
        Gson gson = new Gson();
        return gson.fromJson(insertJson, Interest.class);
    }

    /**
     * Insert an interest
     * @param uri
     * @param interest
     * @return Uri
     */
    private Uri insertInterest(Uri uri, Interest interest){
        long rowID;
        Uri _uriResult = null;

        // Writes do not go through mInterestsDatabase; they use the shared helper's writable
        // database.
        SQLiteDatabase interestDB = DatabaseHelper.getHelper().getWritableDatabase();
        ContentValues initialValues = createInterestValues(interest);

        interestDB.beginTransaction();
        try {
            // CONFLICT_REPLACE turns the insert into an upsert: a row clashing on a unique key is
            // replaced, and the call returns -1 if the insert fails.
            rowID = interestDB.insertWithOnConflict("interest", null, initialValues,
                    SQLiteDatabase.CONFLICT_REPLACE);
            interestDB.setTransactionSuccessful();
        } finally {
            interestDB.endTransaction();
        }
        // Only a positive row id yields a result Uri and a change notification; otherwise null is
        // returned and the interest id is logged.
        if(rowID > 0){
            _uriResult = ContentUris.withAppendedId(CONTENT_URI, rowID);
            // Observers are notified with the new row's Uri, not with the Uri passed to insert.
            getContext().getContentResolver().notifyChange(_uriResult, null);
        }else{
            Log.e("InterestsProvider", "The interest with id " + interest.getId() + " has thrown an error");
        }
        return _uriResult;
    }

    /**
     * Creates the values of an interest
     * @param interest Interest
     * @return ContentValues
     */
    private ContentValues createInterestValues(Interest interest){

        ContentValues values = new ContentValues();
        // Keys are the interest table's column names; the entity id is written as _id, so an
        // interest sent again replaces its earlier row.
        values.put("_id", interest.getId());
        values.put("label", interest.getLabel());
        values.put("parent", interest.getParent());
        values.put("isFreeText", interest.isFreeText());
        values.put("orderNo", interest.getOrderNo());
        values.put("maxChild", interest.getMaxChild());

        return values;
    }

    @Override
    public int delete(@NonNull Uri uri, String selection, String[] selectionArgs) {

        int rowDeleted = 0;

        SQLiteDatabase interestDB = DatabaseHelper.getHelper().getWritableDatabase();

        interestDB.beginTransaction();
        try {
            // A null selection deletes every row in the table.
            rowDeleted = interestDB.delete("interest", selection, selectionArgs);
            interestDB.setTransactionSuccessful();
        } finally {
            interestDB.endTransaction();
        }
        // Observers of the passed Uri are notified even when no row was deleted.
        getContext().getContentResolver().notifyChange(uri, null);
        return rowDeleted;
    }
}
