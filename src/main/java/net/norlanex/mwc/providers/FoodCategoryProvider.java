/*
 * Writes food categories from JSON into the food_category table and deletes them by a selection
 * the caller supplies. insert parses one FoodCategory with Gson from the "json" key and maps its
 * id, name and imageUrl to columns. It then replaces any conflicting row inside a transaction on
 * DatabaseHelper's writable database. Observers are notified after each successful insert and
 * after every delete.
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
import net.norlanex.mwc.entityobjects.FoodCategory;

public class FoodCategoryProvider extends ContentProvider {
    public static String AUTHORITY = "net.norlanex.mwc.providers.FoodCategoryProvider";
    public static final Uri FOOD_CATEGORY_CONTENT_URI = Uri.parse("content://" + AUTHORITY + "/foodCategory");
    public static final String DEFINITION_MIME_TYPE = "vnd.android.cursor.item/vnd.norlanex.mwc.servicesimplementations.foodCategory.provider";
    public static final String SUBSET_MIME_TYPE = "vnd.android.cursor.dir/vnd.norlanex.mwc.servicesimplementations.foodCategory.provider";
    /**
     * No URIs are registered, so match returns NO_MATCH for every URI.
     */
    private static final UriMatcher sURIMatcher = buildUriMatcher();

    private static UriMatcher buildUriMatcher() {
        return new UriMatcher(UriMatcher.NO_MATCH);
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        // values must hold the category as a JSON String under "json"; other value types fail the
        // cast with ClassCastException.
        FoodCategory foodCategory = createFoodCategory((String) values.get("json"));
        return insertFoodCategory(uri, foodCategory);
    }

    private FoodCategory createFoodCategory(String json) {
        Gson gson = new Gson();
        return gson.fromJson(json, FoodCategory.class);
    }

    private Uri insertFoodCategory(Uri uri, FoodCategory foodCategory) {
        SQLiteDatabase db = DatabaseHelper.getHelper().getWritableDatabase();
        ContentValues foodCategoryValues = createFoodCategoryValues(foodCategory);
        db.beginTransaction();
        long rowID;
        try {
            // CONFLICT_REPLACE overwrites an existing row that clashes on a unique key, so sending
            // a category again replaces it. -1 is returned on error instead of an exception.
            rowID = db.insertWithOnConflict("food_category", null, foodCategoryValues, SQLiteDatabase.CONFLICT_REPLACE);
            // Without this call, endTransaction rolls back. If the insert throws, finally still
            // ends the transaction and the exception propagates.
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
        Uri newUri = null;
        // rowID 3 gives FOOD_CATEGORY_CONTENT_URI with /3 appended and notifies its observers. A
        // non-positive id is logged with the category id, and null is returned.
        if (rowID > 0) {
            newUri = ContentUris.withAppendedId(FOOD_CATEGORY_CONTENT_URI, rowID);
            getContext().getContentResolver().notifyChange(newUri, null);
        } else {
            Log.e("FoodCategoryProvider", "The foodCategory with id" + foodCategory.getId() + " has thrown an error");
        }
        return newUri;
    }

    private ContentValues createFoodCategoryValues(FoodCategory foodCategory) {
        ContentValues values = new ContentValues();
        // _id comes from the parsed object rather than being generated by the table, so a repeated
        // id reaches the replace in insertFoodCategory.
        values.put("_id", foodCategory.getId());
        values.put("name", foodCategory.getName());
        values.put("imageUrl", foodCategory.getImageUrl());
        return values;
    }

    @Override
    public String getType(Uri uri) {
        // With an empty matcher only the default branch runs, so every URI throws
        // IllegalArgumentException.
        switch (sURIMatcher.match(uri)) {
            default:
                throw new IllegalArgumentException("Unknown URL " + uri);
        }
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException();
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        int rowDeleted = 0;
        SQLiteDatabase db = DatabaseHelper.getHelper().getWritableDatabase();
        db.beginTransaction();
        try {
            // A null selection removes every row of food_category; the number of removed rows is
            // returned.
            rowDeleted = db.delete("food_category", selection, selectionArgs);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
        // Observers of the request uri are notified even when nothing was deleted.
        getContext().getContentResolver().notifyChange(uri, null);
        return rowDeleted;
    }
}
