/*
 * Serves products and their image links from local tables through content URIs. A query on
 * product/<id> or productImages/<id> uses the trailing segment as a string id and reads a fixed
 * column list through ProductDatabase, which onCreate creates. An insert parses a JSON Product
 * from the "json" key. It first writes the downloadable, image and tag rows, then the product row
 * with replace-on-conflict. A delete removes the three child tables' rows by ownerId before the
 * product row. Every single write or delete is its own transaction, so a sequence is not atomic as
 * a whole.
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
import net.norlanex.mwc.database.access.ProductDatabase;
import net.norlanex.mwc.entityobjects.Product;
import net.norlanex.mwc.entityobjects.ProductSubEntityIntKey;
import net.norlanex.mwc.entityobjects.ProductSubEntityStringKey;

public class ProductProvider extends ContentProvider
{
    public static final String URI_PRODUCT_IMAGES = "productImages";
    public static final String URI_PRODUCT = "product";
    /**
     * Returned by getType for product/<id>, a single-item URI.
     */
    public static final String DEFINITION_MIME_TYPE = "vnd.android.cursor.item/vnd.norlanex.mwc.servicesimplementations.products.provider";
    /**
     * Returned by getType for productImages/<id>, a multi-row URI.
     */
    public static final String SUBSET_MIME_TYPE = "vnd.android.cursor.dir/vnd.norlanex.mwc.servicesimplementations.products.provider";
    private static final int GET_PRODUCT = 1;
    private static final int GET_IMAGES = 2;
    private static final UriMatcher sURIMatcher;
    public static String AUTHORITY = "net.norlanex.mwc.providers.ProductProvider";
    /**
     * Set in onCreate; both query paths depend on it being created first.
     */
    private ProductDatabase mProductDatabase;

    /**
     * Runs after AUTHORITY is assigned because static initialisers run in textual order;
     * PRODUCT_CONTENT_URI below is likewise built from the value AUTHORITY holds at class load.
     */
    static
    {
        sURIMatcher = buildUriMatcher();
    }

    private static UriMatcher buildUriMatcher()
    {
        UriMatcher uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);
        // "*" matches one segment of any text, so a URI such as product/abc/def with extra
        // segments gets NO_MATCH and throws.
        uriMatcher.addURI(AUTHORITY, URI_PRODUCT + "/*", GET_PRODUCT);
        uriMatcher.addURI(AUTHORITY, URI_PRODUCT_IMAGES + "/*", GET_IMAGES);
        return uriMatcher;
    }

    public static final Uri PRODUCT_CONTENT_URI = Uri.parse("content://" + AUTHORITY + "/" + URI_PRODUCT);

    @Override
    public boolean onCreate() {
        mProductDatabase = new ProductDatabase(getContext());
        return true;
    }

    @Override
    public Cursor query(@NonNull Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        Cursor query = null;
        switch (sURIMatcher.match(uri)) {
            case GET_PRODUCT:
                // Projection, selection, arguments and sort order from the caller are ignored; the
                // helper methods choose the columns themselves.
                query = getProduct(uri);
                break;
            case GET_IMAGES:
                query = getProductImages(uri);
                break;
            default:
                throw new IllegalArgumentException("Unknown Uri: " + uri);
        }
        return query;
    }

    private Cursor getProduct(Uri uri) {
        // The id stays a string and is not parsed, so product/P-100 queries id "P-100" as is.
        String id = uri.getLastPathSegment();
        String[] selectColumns = new String[]
                {"_id",
                        "name",
                        "mainImageUrl",
                        "fullDescription",
                        "shareUrl"};
        return mProductDatabase.getProduct(id, selectColumns);
    }

    private Cursor getProductImages(Uri uri) {
        String id = uri.getLastPathSegment();
        String[] selectColumns = new String[]
                {"_id",
                        "seqNo",
                        "ownerId",
                        "relatedId"};

        // Returns the image link rows for the product id, with seqNo, ownerId and relatedId.
        return mProductDatabase.getProductImages(id, selectColumns);
    }

    @Override
    public String getType(@NonNull Uri uri) {
        String mimeType;
        switch (sURIMatcher.match(uri))
        {
            case GET_PRODUCT:
                mimeType = DEFINITION_MIME_TYPE;
                break;
            case GET_IMAGES:
                mimeType = SUBSET_MIME_TYPE;
                break;
            default:
                throw new IllegalArgumentException("Unknown URL " + uri);
        }
        return mimeType;
    }

    @Override
    public Uri insert(@NonNull Uri uri, ContentValues values) {
        // The whole product arrives as a JSON string under "json"; a non-String value fails this
        // cast with ClassCastException.
        String productJson = (String)values.get("json");
        Product product = createProduct(productJson);
        return insertProduct(uri, product);
    }

    private Uri insertProduct(Uri uri, Product product) {
        // Child rows are written and committed one by one before the product row, so they remain
        // stored if the product insert later fails or throws. Downloadables and tags use the
        // int-key entity, and images use the string-key entity.
        insertProductSubEntitiesIntKeys(product.getDownloadables(), "product_downloadable");
        insertProductSubEntitiesStringKeys(product.getImages(), "product_image");
        insertProductSubEntitiesIntKeys(product.getTags(), "product_tag");
        SQLiteDatabase db = DatabaseHelper.getHelper().getWritableDatabase();
        ContentValues values = createProductValues(product);
        long rowID = 0;
        db.beginTransaction();
        try
        {
            // Use the SQLiteDatabase insertWithOnConflict method instead of the insertOrThrow(), if there is a
            // conflict the row will be replaced
            rowID = db.insertWithOnConflict("product", null, values, SQLiteDatabase.CONFLICT_REPLACE);
            db.setTransactionSuccessful();
        }
        finally
        {
            // Commits the product row only if setTransactionSuccessful ran; a throwing insert
            // rolls back just this row, not the child rows written above.
            db.endTransaction();
        }
        if (rowID > 0)
        {
            uri = ContentUris.withAppendedId(PRODUCT_CONTENT_URI, rowID);
            getContext().getContentResolver().notifyChange(uri, null);
        }
        else {
            Log.e("ProductProvider", "The product with id" + product.getId() + " has thrown an error");
            uri = null;
        }

        return uri;
    }

    private ContentValues createProductValues(Product product) {
        ContentValues values = new ContentValues();
        // Keys match the columns getProduct reads; the entity id is written as _id, so
        // re-inserting a product with the same id replaces the old row.
        values.put("_id", product.getId());
        values.put("name", product.getName());
        values.put("mainImageUrl", product.getMainImageUrl());
        values.put("fullDescription", product.getFullDescription());
        values.put("shareUrl", product.getShareUrl());
        return values;
    }

    private void insertProductSubEntitiesStringKeys(List<ProductSubEntityStringKey> productSubEntities, String subEntity) {
        long rowID;
        // A null list writes nothing, and so does an empty list; each element gets its own
        // transaction, so a failure partway keeps the earlier rows.
        if (productSubEntities != null)
            for (ProductSubEntityStringKey productSubEntity : productSubEntities) {
                ContentValues values = createProductSubEntityValuesStringKey(productSubEntity);
                rowID = 0;
                SQLiteDatabase db = DatabaseHelper.getHelper().getWritableDatabase();
                db.beginTransaction();
                try {
                    // Use the SQLiteDatabase insertWithOnConflict method instead of the insertOrThrow(), if there is a
                    // conflict the row will be replaced
                    rowID = db.insertWithOnConflict(subEntity, null, values, SQLiteDatabase.CONFLICT_REPLACE);
                    db.setTransactionSuccessful();
                } finally {
                    db.endTransaction();
                }
            }
    }

    private void insertProductSubEntitiesIntKeys(List<ProductSubEntityIntKey> productSubEntities, String subEntity) {
        long rowID;
        if (productSubEntities != null)
            for (ProductSubEntityIntKey productSubEntity : productSubEntities) {
                ContentValues values = createProductSubEntityValuesIntKey(productSubEntity);
                rowID = 0;
                SQLiteDatabase db = DatabaseHelper.getHelper().getWritableDatabase();
                db.beginTransaction();
                try {
                    // Use the SQLiteDatabase insertWithOnConflict method instead of the insertOrThrow(), if there is a
                    // conflict the row will be replaced
                    rowID = db.insertWithOnConflict(subEntity, null, values, SQLiteDatabase.CONFLICT_REPLACE);
                    db.setTransactionSuccessful();
                } finally {
                    db.endTransaction();
                }
            }
    }

    private ContentValues createProductSubEntityValuesStringKey(ProductSubEntityStringKey productSubEntity) {
        ContentValues values = new ContentValues();
        values.put("ownerId", productSubEntity.getOwnerId());
        values.put("relatedId", productSubEntity.getRelatedId());
        values.put("seqNo", productSubEntity.getSeqNo());
        return values;
    }

    /**
     * Writes the same three columns as the string-key version; the two differ only in the entity
     * type they read.
     */
    private ContentValues createProductSubEntityValuesIntKey(ProductSubEntityIntKey productSubEntity) {
        ContentValues values = new ContentValues();
        values.put("ownerId", productSubEntity.getOwnerId());
        values.put("relatedId", productSubEntity.getRelatedId());
        values.put("seqNo", productSubEntity.getSeqNo());
        return values;
    }

    private Product createProduct(String productJson) {
        Gson gson = new Gson();
        return gson.fromJson(productJson, Product.class);
    }

    @Override
    public int update(@NonNull Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException();
    }

    @Override
    public int delete(@NonNull Uri uri, String selection, String[] selectionArgs) {
        int rowDeleted = 0;
        // The child deletes reuse the caller's selectionArgs with this one-placeholder clause.
        // selectionArgs must therefore hold the product id as its single argument, and the product
        // selection must use that same argument. For example, selection "_id = ?" with {"P1"}
        // removes children whose ownerId is P1 and then product P1.
        String selectionSubEntity = "ownerId = ?";
        //First delete all subentities
        deleteProductSubEntities("product_downloadable", selectionSubEntity, selectionArgs);
        deleteProductSubEntities("product_image", selectionSubEntity, selectionArgs);
        deleteProductSubEntities("product_tag", selectionSubEntity, selectionArgs);
        //Second delete the product
        SQLiteDatabase db = DatabaseHelper.getHelper().getWritableDatabase();
        db.beginTransaction();
        try {
            // Only the product table's count is returned; the counts from the child-table deletes
            // are not included.
            rowDeleted = db.delete("product", selection, selectionArgs);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
        // The caller's URI is notified even if no product row matched.
        getContext().getContentResolver().notifyChange(uri, null);
        return rowDeleted;
    }

    /**
     * Deletes matching rows from one child table in its own transaction and returns how many were
     * removed; a null selection would clear the whole table.
     */
    private int deleteProductSubEntities(String subTable, String selection, String[] selectionArgs) {
        int rowDeleted = 0;
        SQLiteDatabase db = DatabaseHelper.getHelper().getWritableDatabase();
        db.beginTransaction();
        try
        {
            // Delete all the sub entities
            rowDeleted = db.delete(subTable, selection, selectionArgs);
            db.setTransactionSuccessful();
        }
        finally
        {
            db.endTransaction();
        }
        return rowDeleted;
    }
}
