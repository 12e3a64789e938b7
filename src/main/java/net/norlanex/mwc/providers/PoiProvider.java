/*
 * Stores points of interest in wt_point_of_interest, with their product relations in
 * poi_poiproduct and, when the poi's category maps to an FTS-indexable type, name rows in the FTS
 * table. insert parses the JSON string under the json key with Gson, writes the relations first,
 * upserts the poi row and adds the search rows only after that upsert succeeds. delete clears
 * relations by owner id and deletes poi rows by the caller's selection. If any poi rows went, it
 * also removes that poi's FTS rows, taking the first selection argument as the id. query routes
 * three Uri shapes through a static UriMatcher to the PoiDatabase built in onCreate.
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
import net.norlanex.mwc.database.access.PoiDatabase;
import net.norlanex.mwc.entityobjects.Poi;
import net.norlanex.mwc.entityobjects.PoiSubEntityIntKey;
import net.norlanex.mwc.entityobjects.PoiType;
import net.norlanex.mwc.provideraccess.GetPoiTypeFactory;
import net.norlanex.mwc.utils.FTSConversion;

public class PoiProvider extends ContentProvider {

    // Authority
    public static String AUTHORITY = "net.norlanex.mwc.providers.PoiProvider";
    public static final Uri POI_CONTENT_URI = Uri.parse("content://" + AUTHORITY + "/poi");

    // UriMatcher
    private static final UriMatcher sURIMatcher = buildUriMatcher();

    /**
     * Match codes for query; GET_ALL_POIS takes no id segment, while the other two take one.
     */
    private static final int GET_POI = 1;
    private static final int GET_ALL_POIS = 2;
    private static final int GET_POIS_BY_TYPE = 3;

    public static final String URI_POI = "poi";
    public static final String URI_GET_ALL_POIS = "getAllPois";
    public static final String URI_GET_POIS_BY_TYPE = "getPoisByType";

    private PoiDatabase mPoiDatabase;

    /**
     * Builds up a UriMatcher for all possible Uris
     * @return UriMatcher
     */
    private static UriMatcher buildUriMatcher() {
        // This is called from the sURIMatcher initialiser before the fields below it are reached;
        // that works because the match codes and paths are compile-time constants and AUTHORITY is
        // declared above the matcher.
        final UriMatcher matcher = new UriMatcher(UriMatcher.NO_MATCH);
        matcher.addURI(AUTHORITY, URI_POI + "/*", GET_POI);
        matcher.addURI(AUTHORITY, URI_GET_ALL_POIS + "/", GET_ALL_POIS);
        matcher.addURI(AUTHORITY, URI_GET_POIS_BY_TYPE + "/*", GET_POIS_BY_TYPE);
        return matcher;
    }


    @Override
    public boolean onCreate() {
        // Only the query routes use this instance; the writes go through DatabaseHelper.
        mPoiDatabase = new PoiDatabase(getContext());
        return true;
    }

    @Override
    public Uri insert(@NonNull Uri uri, ContentValues values) {
        // The poi, including its product relations, arrives as one JSON string under the json key.
        Poi poi = createPoi((String) values.get("json"));
        return insertPoi(uri, poi);
    }

    /**
     * Insert a PointOfInterest to database
     * @param uri
     * @param poi
     * @return
     */
    private Uri insertPoi(Uri uri, Poi poi){
        long rowID;
        Uri _uriResult = null;

        SQLiteDatabase poiDB = DatabaseHelper.getHelper().getWritableDatabase();
        // Relations are written before the poi row and outside its transaction, so they stay even
        // if the poi insert then fails.
        insertPoiSubEntitiesIntKey(poi.getProducts(), "poi_poiproduct");
        ContentValues initialValues = createPoiValues(poi);

        poiDB.beginTransaction();
        try {
            // CONFLICT_REPLACE replaces a row clashing on a unique key; a failed insert returns
            // -1.
            rowID = poiDB.insertWithOnConflict("wt_point_of_interest", null, initialValues,
                    SQLiteDatabase.CONFLICT_REPLACE);
            poiDB.setTransactionSuccessful();
        } finally {
            poiDB.endTransaction();
        }
        // Only a positive row id gives a result Uri, a notification and the FTS step.
        if(rowID > 0){
            _uriResult = ContentUris.withAppendedId(POI_CONTENT_URI, rowID);
            getContext().getContentResolver().notifyChange(_uriResult, null);
            // Search rows are added only for a poi with a category whose type reports
            // isFtsIndexable; the category id is narrowed to int for the type lookup.
            if(poi.getIdCategory() != null){
                PoiType poiType = GetPoiTypeFactory.getInstance().getPoiTypeByCategoryIdSync((poi.getIdCategory()).intValue());
                if(poiType.isFtsIndexable()){
                    insertFieldFTS(poi);
                }
            }
        }else{
            Log.e("The poi with id" + Long.toString(poi.getId()), "has thrown an error");
        }


        return _uriResult;
    }

    /**
     * Insert a PoiSubEntityIntKey in the system
     * @param relPoiPoiProducts List of PoiSubEntityIntKey
     * @param subEntity Name of the sub entity
     */
    private void insertPoiSubEntitiesIntKey(List<PoiSubEntityIntKey> relPoiPoiProducts, String subEntity){

        // A null list writes nothing; each relation gets its own transaction, so one failure
        // neither stops the loop nor undoes the relations written before it.
        if(relPoiPoiProducts != null){
            for (int i = 0; i < relPoiPoiProducts.size(); i++){
                ContentValues values = createPoiSubEntityValuesIntKey(relPoiPoiProducts.get(i));
                SQLiteDatabase sessionDB = DatabaseHelper.getHelper().getWritableDatabase();
                long rowID = 0;
                sessionDB.beginTransaction();
                try {
                    // CONFLICT_REPLACE makes a relation that is sent again replace the stored one
                    // when it clashes on a unique key.
                    rowID = sessionDB.insertWithOnConflict(subEntity, null, values,
                            SQLiteDatabase.CONFLICT_REPLACE);
                    sessionDB.setTransactionSuccessful();
                } catch (Exception e){
                    // A relation that fails is skipped
                } finally {
                    sessionDB.endTransaction();
                }
            }
        }
    }

    /**
     * Creates a PoiProduct/Stand relation with integers values
     * @param poiSubEntityIntKey PoiSubEntityIntKey
     * @return ContentValues
     */
    private ContentValues createPoiSubEntityValuesIntKey(PoiSubEntityIntKey poiSubEntityIntKey){

        ContentValues values = new ContentValues();
        // Keys are poi_poiproduct columns: the owner id, the related id and the sequence number.
        values.put("ownerId", poiSubEntityIntKey.getOwnerId());
        values.put("relatedId", poiSubEntityIntKey.getRelatedId());
        values.put("seqNo", poiSubEntityIntKey.getSeqNo());

        return values;
    }

    /**
     * Create a Point Of Interest
     * @param poi Poi
     */
    private ContentValues createPoiValues(Poi poi){

        ContentValues values = new ContentValues();
        // Keys are wt_point_of_interest columns; the entity id becomes _id and the stand id is
        // stored as originId.
        values.put("_id", poi.getId());
        values.put("code", poi.getCode());
        values.put("idCategory", poi.getIdCategory());
        values.put("description", poi.getDescription());
        values.put("latitude", poi.getLatitude());
        values.put("longitude", poi.getLongitude());
        values.put("altitude", poi.getAltitude());
        values.put("floor", poi.getFloor());
        values.put("buildingId", poi.getBuildingId());
        values.put("name", poi.getName());
        values.put("icon", poi.getIcon());
        values.put("imageUrl", poi.getImageUrl());
        values.put("phone", poi.getPhone());
        values.put("shopSchedule", poi.getShopSchedule());
        values.put("orderScore", poi.getOrderScore());
        // A poi without a food category stores null in foodCategoryId instead of throwing.
        values.put("foodCategoryId", poi.getFoodCategory() != null ? poi.getFoodCategory().getId() : null);
        values.put("originId", poi.getStandId());
        return values;
    }

    /**
     * Creates a Poi from its JSON
     * @param poiJson String
     * @return Poi
     */
    private Poi createPoi(String poiJson){
        Gson gson = new Gson();
        return gson.fromJson(poiJson, Poi.class);
    }

    @Override
    public Cursor query(@NonNull Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {

        // Match the URI to see which query should be executed.
        final int match = sURIMatcher.match(uri);

        // All three routes ignore the caller's selection, selectionArgs and sortOrder.
        Cursor cursor;
        switch (match) {
            case GET_POI:
                cursor = getPoi(uri);
                break;
            case GET_ALL_POIS:
                cursor = getAllPois(uri);
                break;
            case GET_POIS_BY_TYPE:
                cursor = getPoisByType(uri);
                break;
            default:
                throw new IllegalArgumentException("Unknown Uri: " + uri);
        }

        return cursor;
    }

    /**
     * Query get All Pois
     * @param uri
     * @return
     */
    private Cursor getAllPois(Uri uri) {
        return mPoiDatabase.getAllPois();
    }

    /**
     * Query get Pois by type
     * @param uri
     * @return
     */
    private Cursor getPoisByType(Uri uri) {
        String rowId = uri.getLastPathSegment();
        // The segment after getPoisByType is passed on as a string, not parsed to a number.
        return mPoiDatabase.getPoisByType(rowId);
    }

    /**
     * Query get Poi
     * @param uri
     * @return
     */
    private Cursor getPoi(Uri uri) {
        String rowId = uri.getLastPathSegment();

        // The caller's projection is ignored: a single-poi query always returns these six columns.
        String[] projection = { "_id", "originId", "latitude",
                "longitude", "altitude", "name" };

        return mPoiDatabase.getPoi(rowId, projection);
    }

    @Override
    public String getType(@NonNull Uri uri) {
        // Every Uri ends in IllegalArgumentException.
        throw new IllegalArgumentException("Unknown URL " + uri);
    }

    @Override
    public int update(@NonNull Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException();
    }

    @Override
    public int delete(@NonNull Uri uri, String s, String[] strings) {

        // Remove left over of relations POI - POI product
        String selectionSubEntity = "ownerId" + " = ?";
        // The caller's selection args are reused against ownerId = ?, so strings has to hold just
        // the poi id; errors in this step are swallowed and the poi delete still runs.
        deletePoiSubEntities("poi_poiproduct", selectionSubEntity, strings);

        SQLiteDatabase poiDB = DatabaseHelper.getHelper().getWritableDatabase();
        int rowDeleted = 0;

        poiDB.beginTransaction();
        try {
            // s and strings select the poi rows; a null s deletes every row.
            rowDeleted = poiDB.delete("wt_point_of_interest", s, strings);
            poiDB.setTransactionSuccessful();
        } finally {
            poiDB.endTransaction();
        }
        getContext().getContentResolver().notifyChange(uri, null);

        // The FTS cleanup takes strings[0] as the poi id and runs only when at least one poi row
        // was removed; the notification above is sent in either case.
        if(rowDeleted > 0){
            deleteFieldFTS(strings[0]);
        }

        return rowDeleted;
    }

    /**
     * Delete a pointOfInterest sub entities from database
     * @param subTable String
     * @return always 0
     */
    private int deletePoiSubEntities(String subTable, String selection, String[] strings){
        int rowDeleted = 0;
        SQLiteDatabase sessionDB = DatabaseHelper.getHelper().getWritableDatabase();
        sessionDB.beginTransaction();
        try {
            // The deleted count is not kept, so the method returns 0 after success and after a
            // caught failure alike.
            sessionDB.delete(subTable, selection, strings);
            sessionDB.setTransactionSuccessful();
        } catch (Exception e){
            return rowDeleted;
        } finally {
            sessionDB.endTransaction();
        }
        return rowDeleted;
    }

    /**
     * This method will inserting a string into database
     * @param poi Poi entity
     * @return void
     */
    private void insertFieldFTS(Poi poi) {
        ContentValues valuesFTS = new ContentValues();
        String attribute = "name";
        valuesFTS.put("entity", "pointOfInterest");
        valuesFTS.put("entityId", poi.getId());
        valuesFTS.put("attribute", attribute);
        // The first row, with weight 0, stores a fixed prefix followed by the raw name, or the
        // prefix alone when the name is null.
        valuesFTS.put("value", " \u00f1\u00e7 " + (poi.getName() != null ? poi.getName() : ""));
        valuesFTS.put("weight", 0);
        queryInsertFieldFTS(valuesFTS);

        // Clearing lets the second row reuse the object; queryInsertFieldFTS has already run its
        // insert before the clear.
        valuesFTS.clear();
        valuesFTS.put("entity", "pointOfInterest");
        valuesFTS.put("entityId", poi.getId());
        valuesFTS.put("attribute", attribute);
        // The second row, with weight 1, stores the name as transformed by
        // FTSConversion.processValue.
        String value = FTSConversion.processValue(poi.getName());
        valuesFTS.put("value",  value);
        valuesFTS.put("weight", 1);
        queryInsertFieldFTS(valuesFTS);
    }

    /**
     * This method will delete a string from database
     * @param id Integer
     * @return void
     */
    private void deleteFieldFTS(String id) {
        // Order matters: the entity comes first, then the id, matching the two placeholders in
        // queryDeleteFieldFTS.
        String[] selectionArgs = {"pointOfInterest", id};
        queryDeleteFieldFTS(selectionArgs);
    }

    /**
     * Delete a field from table FTS
     * @param strings entity and entity id
     */
    private void queryDeleteFieldFTS(String[] strings){

        // Bound arguments are passed as text, which is why the id placeholder below is cast before
        // being compared with entityId.
        SQLiteDatabase ftsDB = DatabaseHelper.getHelper().getWritableDatabase();

        ftsDB.beginTransaction();
        try {
            // The id is compared as a number, as the unquoted value was
            ftsDB.delete("FTS", "entity = ? AND entityId = CAST(? AS INTEGER)", strings);
            ftsDB.setTransactionSuccessful();
        } finally {
            ftsDB.endTransaction();
        }
    }

    /**
     * Insert a field on table FTS
     * @param values
     */
    private void queryInsertFieldFTS(ContentValues values){

        SQLiteDatabase ftsDB = DatabaseHelper.getHelper().getWritableDatabase();

        ftsDB.beginTransaction();
        try {
            // This is a plain insert without a conflict policy; insert returns -1 on failure
            // rather than throwing, and the transaction is still marked successful.
            ftsDB.insert("FTS", null, values);
            ftsDB.setTransactionSuccessful();
        } finally {
            ftsDB.endTransaction();
        }
    }
}
