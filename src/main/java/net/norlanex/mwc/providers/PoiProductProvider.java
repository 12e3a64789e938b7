/*
 * Stores and reads products attached to points of interest in the poi_product table. query has one
 * route, getPoiProductsByPoiId/<id>; it parses the last segment as the poi id and passes it to the
 * static PoiProductDatabase lookup. insert parses the JSON string under the json key with Gson,
 * maps the product to columns and upserts it, and delete removes rows matched by the caller's
 * selection. Both writes run in their own transaction on the shared DatabaseHelper database and
 * then notify observers.
 */
package net.norlanex.mwc.providers;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.util.Log;

import com.google.gson.Gson;

import net.norlanex.mwc.database.DatabaseHelper;
import net.norlanex.mwc.database.access.PoiProductDatabase;
import net.norlanex.mwc.entityobjects.PoiProduct;

public class PoiProductProvider extends ContentProvider {

    public static String AUTHORITY = "net.norlanex.mwc.providers.PoiProductProvider";
    /**
     * Base for the Uris returned by insert, e.g. poiProduct/7 for row id 7.
     */
    public static final Uri POI_PRODUCT_CONTENT_URI = Uri.parse("content://" + AUTHORITY + "/poiProduct");

    private static final int GET_POI_PRODUCTS_BY_POI_ID = 1;

    public static final String URI_GET_POI_PRODUCTS_BY_POI_ID = "getPoiProductsByPoiId";
    // UriMatcher
    private static final UriMatcher sURIMatcher = buildUriMatcher();

    /**
     * Builds up a UriMatcher for all possible Uris
     * @return UriMatcher
     */
    private static UriMatcher buildUriMatcher() {
        final UriMatcher matcher = new UriMatcher(UriMatcher.NO_MATCH);
        // The * matches exactly one segment, so the poi id must come directly after the route
        // name.
        matcher.addURI(AUTHORITY, URI_GET_POI_PRODUCTS_BY_POI_ID + "/*", GET_POI_PRODUCTS_BY_POI_ID);
        return matcher;
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        // Projection, selection, selectionArgs and sortOrder are ignored; only the Uri decides the
        // result.
        final int match = sURIMatcher.match(uri);
        Cursor cursor;

        switch (match) {
            case GET_POI_PRODUCTS_BY_POI_ID:
                cursor = getPoiProductsByPoiId(uri);
                break;
            default:
                throw new IllegalArgumentException("Unknown Uri: " + uri);
        }

        return cursor;
    }

    private Cursor getPoiProductsByPoiId(Uri uri) {
        // For getPoiProductsByPoiId/15 this passes 15L; a non-numeric segment throws
        // NumberFormatException.
        long poiId = Long.parseLong(uri.getLastPathSegment());
        return PoiProductDatabase.getPoiProductsByPoiId(poiId);
    }

    @Override
    public String getType(Uri uri) {
        // No MIME type is reported for any Uri.
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        // The product arrives as one JSON string under the json key.
        PoiProduct poiProduct = createPoiProduct( (String) values.get("json"));
        return insertPoiProduct(uri, poiProduct);
    }

    /**
     * Creates a poiProduct from its JSON
     * @param insertJson JSON with the poiProduct values
     * @return PoiProduct
     */
    private PoiProduct createPoiProduct(String insertJson){
        Gson gson = new Gson();
        return gson.fromJson(insertJson, PoiProduct.class);
    }

    /**
     * Insert a poiProduct
     * @param uri
     * @param poiProduct
     * @return Uri
     */
    private Uri insertPoiProduct(Uri uri, PoiProduct poiProduct){
        long rowID;
        Uri _uriResult = null;

        SQLiteDatabase poiProductDB = DatabaseHelper.getHelper().getWritableDatabase();
        ContentValues initialValues = createPoiProductValues(poiProduct);

        poiProductDB.beginTransaction();
        try {
            // CONFLICT_REPLACE replaces a row clashing on a unique key; a failed insert returns -1
            // and takes the else branch below.
            rowID = poiProductDB.insertWithOnConflict("poi_product", null, initialValues,
                    SQLiteDatabase.CONFLICT_REPLACE);
            poiProductDB.setTransactionSuccessful();
        } finally {
            poiProductDB.endTransaction();
        }
        // Only a positive row id yields a result Uri, built from POI_PRODUCT_CONTENT_URI rather
        // than the passed Uri, and a change notification.
        if(rowID > 0){
            _uriResult = ContentUris.withAppendedId(POI_PRODUCT_CONTENT_URI, rowID);
            getContext().getContentResolver().notifyChange(_uriResult, null);
        }else{
            Log.e("PoiProductProvider", "The poiProduct with id" + poiProduct.getId() + " has thrown an error");
        }
        return _uriResult;
    }

    /**
     * Creates the values of a PoiProduct entity
     * @param poiProduct PoiProduct
     * @return ContentValues
     */
    private ContentValues createPoiProductValues(PoiProduct poiProduct){

        ContentValues values = new ContentValues();
        // Keys are poi_product column names; the entity id becomes _id.
        values.put("_id", poiProduct.getId());
        values.put("name", poiProduct.getName());
        values.put("description", poiProduct.getDescription());
        values.put("price", poiProduct.getPrice());
        values.put("smallImageUrl", poiProduct.getSmallImageUrl());
        values.put("bigImageUrl", poiProduct.getBigImageUrl());
        return values;
    }

    @Override
    public int update(Uri uri, ContentValues contentValues, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException();
    }

    @Override
    public int delete(Uri uri, String s, String[] strings) {
        SQLiteDatabase poiProductDB = DatabaseHelper.getHelper().getWritableDatabase();
        int rowDeleted = 0;

        poiProductDB.beginTransaction();
        try {
            // A null where clause removes every product row.
            rowDeleted = poiProductDB.delete("poi_product", s, strings);
            poiProductDB.setTransactionSuccessful();
        } finally {
            poiProductDB.endTransaction();
        }
        // Notifies the passed Uri whether or not any rows were deleted.
        getContext().getContentResolver().notifyChange(uri, null);
        return rowDeleted;
    }
}
