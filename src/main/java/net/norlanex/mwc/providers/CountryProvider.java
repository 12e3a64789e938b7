/*
 * Serves the local country table as an Android content provider. query sends each of three URI
 * shapes to a lookup on a CountryDatabase created in onCreate. Two lookups take the URI's last
 * segment as their key, and each lookup supplies its own column list. Inserts parse a JSON string
 * into a Country with Gson and write it with replace-on-conflict; deletes pass the caller's
 * selection through. Both write to the shared DatabaseHelper database inside a transaction and
 * then notify content observers.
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
import net.norlanex.mwc.database.access.CountryDatabase;
import net.norlanex.mwc.entityobjects.Country;

/**
 * Provides data stored locally related to Country Entity.
 */
public class CountryProvider extends ContentProvider{

    /**
     * sURIMatcher reads this value once, when the class is initialised, so reassigning it later
     * does not change matching.
     */
    public static String AUTHORITY = "net.norlanex.mwc.providers.CountryProvider";
    /**
     * This is the base URI for row URIs returned by insert.
     */
    public static final Uri COUNTRY_CONTENT_URI = Uri.parse("content://" + AUTHORITY + "/country");

    public static final String URI_GET_ALL_COUNTRIES = "getAllCountries";
    public static final String URI_GET_COUNTRY_BY_ID = "getCountryById";
    public static final String URI_GET_COUNTRY_NAME_BY_ISO2 = "getCountryNameByIso2";

    /**
     * URI id's
     */
    private static final int GET_COUNTRY_BY_ID = 0;
    /**
     * These codes are returned by sURIMatcher.match, so they must stay distinct and differ from
     * UriMatcher.NO_MATCH (-1).
     */
    private static final int GET_ALL_COUNTRIES = 1;
    private static final int GET_COUNTRY_NAME_BY_ISO2 = 2;

    private static final UriMatcher sURIMatcher = buildUriMatcher();

    /**
     * Setup of Uri Matcher
     */
    private static UriMatcher buildUriMatcher() {
        UriMatcher matcher = new UriMatcher(UriMatcher.NO_MATCH);
        matcher.addURI(AUTHORITY, URI_GET_COUNTRY_BY_ID + "/*", GET_COUNTRY_BY_ID);
        // There is no wildcard, so this matches only the bare path, with no id segment.
        matcher.addURI(AUTHORITY, URI_GET_ALL_COUNTRIES + "/", GET_ALL_COUNTRIES);
        // For example, .../getCountryNameByIso2/DE matches here, and "DE" is the lookup key.
        matcher.addURI(AUTHORITY, URI_GET_COUNTRY_NAME_BY_ISO2 + "/*", GET_COUNTRY_NAME_BY_ISO2);
        return matcher;
    }

    private CountryDatabase mCountryDatabase;

    @Override
    public boolean onCreate() {
        // All three query branches go through this field, so it must be set before any query.
        mCountryDatabase = new CountryDatabase(getContext());
        return true;
    }

    @Override
    public Cursor query(@NonNull Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        Cursor cursor;
        // The caller's projection, selection, arguments and sort order are ignored in every
        // branch.
        switch (sURIMatcher.match(uri)) {
            case GET_COUNTRY_BY_ID:
                cursor = getCountryById(uri);
                break;
            case GET_ALL_COUNTRIES:
                cursor = getAllCountries(uri);
                break;
            case GET_COUNTRY_NAME_BY_ISO2:
                cursor = getCountryNameByIso2(uri);
                break;
            default:
                throw new IllegalArgumentException("Unknown Uri: " + uri);
        }
        return cursor;
    }

    private Cursor getCountryById(Uri uri) {
        // The id stays a string and is handed to CountryDatabase without parsing.
        String rowId = uri.getLastPathSegment();
        String[] projectionColumns = new String[]{
                "name"
        };
        return mCountryDatabase.getCountryById(rowId, projectionColumns);
    }

    private Cursor getCountryNameByIso2(Uri uri) {
        // The ISO alpha-2 code is the last path segment.
        String iso2 = uri.getLastPathSegment();
        // This returns only the name column, the same as the lookup by id.
        String[] projectionColumns = new String[]{
                "name"
        };
        return mCountryDatabase.getCountryNameByIso2(iso2, projectionColumns);
    }

    private Cursor getAllCountries(Uri uri) {
        // These are the same five columns that createCountryValues writes.
        String[] projectionColumns = new String[]{
                "_id",
                "name",
                "isoAlpha2",
                "isoAlpha3",
                "isEU"};
        return mCountryDatabase.getAllCountries(projectionColumns);
    }

    @Override
    public Uri insert(@NonNull Uri uri, ContentValues values) {
        // The values must contain the JSON text under "json". A null string makes Gson return
        // null, and createCountryValues then throws NullPointerException.
        Country country = createCountry((String) values.get("json"));
        return insertCountry(uri, country);
    }

    private Country createCountry(String json) {
        Gson gson = new Gson();
        return gson.fromJson(json, Country.class);
    }

    private Uri insertCountry(Uri uri, Country country) {
        long rowID=0;
        Uri returnedUri = null;

        SQLiteDatabase countryDB = DatabaseHelper.getHelper().getWritableDatabase();

        ContentValues initialValues = createCountryValues(country);

        countryDB.beginTransaction();
        try {
            // With CONFLICT_REPLACE, a row that conflicts on a unique key such as _id is replaced
            // rather than rejected. A result of -1 means the insert failed.
            rowID = countryDB.insertWithOnConflict("country", null, initialValues, SQLiteDatabase.CONFLICT_REPLACE);
            countryDB.setTransactionSuccessful();
        } finally {
            countryDB.endTransaction();
        }

        // A failed insert (-1) or a row id of 0 skips the notification, and the method returns
        // null.
        if (rowID > 0) {

            returnedUri = ContentUris.withAppendedId(COUNTRY_CONTENT_URI, rowID);
            getContext().getContentResolver().notifyChange(returnedUri, null);

        } else {
            Log.e("CountryProvider","The country with id" +
                    country.getId() + " has thrown an error" );
        }

        return returnedUri;
    }

    private ContentValues createCountryValues(Country country) {
        final ContentValues values = new ContentValues();

        values.put("_id", country.getId());
        values.put("name", country.getName());
        values.put("isoAlpha2", country.getIsoAlpha2());
        values.put("isoAlpha3", country.getIsoAlpha3());
        // Unlike BuildingProvider's explicit 1/0, the value from isEU() is stored as returned.
        values.put("isEU", country.isEU());

        return values;
    }

    @Override
    public String getType(@NonNull Uri uri) {
        switch (sURIMatcher.match(uri)) {
            case GET_COUNTRY_BY_ID:
            case GET_COUNTRY_NAME_BY_ISO2:
                // Single-row lookups report an item type; the full list below reports a dir type
                // with the same suffix.
                return ContentResolver.CURSOR_ITEM_BASE_TYPE + "/vnd." + AUTHORITY + ".country";
            case GET_ALL_COUNTRIES:
                return ContentResolver.CURSOR_DIR_BASE_TYPE + "/vnd." + AUTHORITY + ".country";
            default:
                throw new IllegalArgumentException("Unknown URL " + uri);
        }
    }

    @Override
    public int update(@NonNull Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        //For the moment this Content provider is not be using updates
        throw new UnsupportedOperationException();
    }

    @Override
    public int delete(@NonNull Uri uri, String selection, String[] selectionArgs) {
        int rowsDeleted = 0;

        SQLiteDatabase countryDB = DatabaseHelper.getHelper().getWritableDatabase();

        countryDB.beginTransaction();
        try {
            // The uri does not narrow the delete. A null selection removes every country, and the
            // count is returned.
            rowsDeleted = countryDB.delete("country", selection, selectionArgs);
            countryDB.setTransactionSuccessful();

        } finally {
            countryDB.endTransaction();
        }

        // The caller's URI is notified even when nothing was deleted.
        getContext().getContentResolver().notifyChange(uri, null);

        return rowsDeleted;
    }
}
