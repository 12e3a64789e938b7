/*
 * Lets other components read, insert and delete rows of the local building table through an
 * Android content provider. A single matched URI returns whatever BuildingDatabase.queryBuildings
 * produces. An insert takes a JSON string under the "json" key, turns it into a Building with
 * Gson, maps it to columns and writes it with replace-on-conflict. Writes use the shared
 * DatabaseHelper database inside a transaction and then notify content observers. The provider
 * keeps no state of its own.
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
import android.util.Log;

import com.google.gson.Gson;

import net.norlanex.mwc.database.DatabaseHelper;
import net.norlanex.mwc.database.access.BuildingDatabase;
import net.norlanex.mwc.entityobjects.Building;

/**
 * Provides data stored locally related to Building Entity.
 */
public class BuildingProvider extends ContentProvider{

    /**
     * The static matcher captures this value at class initialisation, so assigning it later does
     * not affect matching.
     */
    public static String AUTHORITY = "net.norlanex.mwc.providers.BuildingProvider";
    /**
     * Inserted rows are reported as this URI with the row id appended.
     */
    public static final Uri BUILDING_CONTENT_URI = Uri.parse("content://" + AUTHORITY + "/building");

    public static final String URI_GET_ALL_BUILDINGS = "getAllBuildings";

    /**
     * URI id's
     */
    public static final int GET_ALL_BUILDINGS = 0;

    private static final UriMatcher sURIMatcher = buildUriMatcher();

    /**
     * Setup of Uri Matcher
     */
    private static UriMatcher buildUriMatcher() {
        UriMatcher matcher = new UriMatcher(UriMatcher.NO_MATCH);
        matcher.addURI(AUTHORITY, URI_GET_ALL_BUILDINGS + "/", GET_ALL_BUILDINGS);
        return matcher;
    }

    @Override
    public boolean onCreate() {
        // Nothing needs setting up, because every read and write reaches storage through static
        // calls.
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        Cursor cursor;
        switch (sURIMatcher.match(uri)) {
            case GET_ALL_BUILDINGS:
                cursor = getAllBuildings(uri);
                break;
            default:
                throw new IllegalArgumentException("Unknown Uri: " + uri);
        }
        return cursor;
    }

    private Cursor getAllBuildings(Uri uri) {
        // The uri and all query arguments are ignored; the cursor is exactly what BuildingDatabase
        // returns.
        return BuildingDatabase.queryBuildings();
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        // The values must carry the building as a JSON String under "json". Gson returns null for
        // a null string, and createBuildingValues then throws NullPointerException.
        Building building = createBuilding((String) values.get("json"));
        return insertBuilding(uri, building);
    }

    private Building createBuilding(String json) {
        Gson gson = new Gson();
        // Gson fills Building's fields from JSON keys of the same names by reflection.
        return gson.fromJson(json, Building.class);
    }

    private Uri insertBuilding(Uri uri, Building building) {
        long rowID=0;
        Uri returnedUri = null;

        SQLiteDatabase buildingDB = DatabaseHelper.getHelper().getWritableDatabase();

        ContentValues initialValues = createBuildingValues(building);

        buildingDB.beginTransaction();
        try {
            // With CONFLICT_REPLACE, a row that clashes on a unique key such as _id is deleted and
            // the new one written, so re-sending a building overwrites it. The call returns -1 on
            // failure.
            rowID = buildingDB.insertWithOnConflict("building", null, initialValues, SQLiteDatabase.CONFLICT_REPLACE);
            buildingDB.setTransactionSuccessful();
        } finally {
            buildingDB.endTransaction();
        }

        if (rowID > 0) {

            returnedUri = ContentUris.withAppendedId(BUILDING_CONTENT_URI, rowID);
            getContext().getContentResolver().notifyChange(returnedUri, null);

        } else {
            // On this path the method returns null and sends no notification.
            Log.e("BuildingProvider","The building with id" +
                    building.getId() + " has thrown an error" );
        }

        return returnedUri;
    }

    private ContentValues createBuildingValues(Building building) {
        ContentValues values = new ContentValues();

        values.put("_id", building.getId());
        values.put("name", building.getName());
        values.put("code", building.getCode());
        values.put("latitude", building.getLatitude());
        values.put("longitude", building.getLongitude());
        values.put("altitude", building.getAltitude());
        // The boolean is stored as the integer 1 or 0.
        values.put("recommActive", building.isRecommActive() ? 1 : 0);
        values.put("floor", building.getFloor());
        values.put("icon", building.getIcon());
        values.put("radius", building.getRadius());

        return values;
    }

    @Override
    public String getType(Uri uri) {
        switch (sURIMatcher.match(uri)) {
            case GET_ALL_BUILDINGS:
                // For example, this yields
                // "vnd.android.cursor.dir/vnd.net.norlanex.mwc.providers.BuildingProvider.building".
                return ContentResolver.CURSOR_DIR_BASE_TYPE + "/vnd." + AUTHORITY + ".building";
            default:
                throw new IllegalArgumentException("Unknown URL " + uri);
        }
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        //For the moment this Content provider is not be using update
        throw new UnsupportedOperationException();
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        int rowsDeleted = 0;
        SQLiteDatabase buildingDB = DatabaseHelper.getHelper().getWritableDatabase();
        buildingDB.beginTransaction();
        try {
            // The uri is not used to choose rows. A null selection deletes every building, and the
            // return value is the number removed.
            rowsDeleted = buildingDB.delete("building", selection, selectionArgs);
            buildingDB.setTransactionSuccessful();

        } finally {
            buildingDB.endTransaction();
        }

        // The caller's URI is notified whether or not any row was deleted.
        getContext().getContentResolver().notifyChange(uri, null);

        return rowsDeleted;
    }
}
