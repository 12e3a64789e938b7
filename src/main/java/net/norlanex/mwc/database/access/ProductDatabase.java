/*
 * Looks up a product and its images by row id through SQLiteQueryBuilder queries restricted to the
 * caller's projection. Each public getter fills a one-argument selection and hands it to a private
 * query method. That method returns the cursor positioned on its first row, or null when nothing
 * matches.
 */
package net.norlanex.mwc.database.access;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteQueryBuilder;

import java.util.HashMap;

import net.norlanex.mwc.database.DatabaseHelper;

public class ProductDatabase {

	public ProductDatabase(Context pContext) {
	}

	private static HashMap<String, String> buildProjectionMap(String[] columns) {
		HashMap<String, String> projectionMap = new HashMap<String, String>();

		for (String column : columns) {
			projectionMap.put(column, column);
		}

		return projectionMap;
	}
	
	private Cursor queryProductImages(String selection, String[] selectionArgs,
			String[] projection) {
		Cursor c = null;
		SQLiteQueryBuilder builder = new SQLiteQueryBuilder();
		builder.setTables("product_image");
		builder.setProjectionMap(buildProjectionMap(projection));

		// The sort order is seqNo ascending, so images come back in their sequence order.
		Cursor cursor = builder.query(DatabaseHelper.getHelper()
				.getReadableDatabase(), projection, selection, selectionArgs,
				null, null, "seqNo ASC");
		if (cursor != null) {
			if (!cursor.moveToFirst()) {
				cursor.close();
			} else {
				c = cursor;
			}
		}
		return c;
	}

	
	/**
	 * rowId is the owning product's id, matched against ownerId, so one call can return several
	 * images.
	 */
	public Cursor getProductImages(String rowId, String[] projection) {
		String selection = "ownerId = ?";
		return queryProductImages(selection, new String[] { rowId }, projection);
	}
	
private Cursor queryProduct(String selection, String[] selectionArgs,
			String[] projection) {
		Cursor c = null;
		SQLiteQueryBuilder builder = new SQLiteQueryBuilder();
		builder.setTables("product");
		builder.setProjectionMap(buildProjectionMap(projection));

		Cursor cursor = builder.query(DatabaseHelper.getHelper()
				.getReadableDatabase(), projection, selection, selectionArgs,
				null, null, null);
		if (cursor != null) {
			if (!cursor.moveToFirst()) {
				cursor.close();
			} else {
				c = cursor;
			}
		}
		return c;
	}

	
	/**
	 * rowId is matched against _id, and a non-null result is already on the matching row.
	 */
	public Cursor getProduct(String rowId, String[] projection) {
		String selection = "_id = ?";
		return queryProduct(selection, new String[] { rowId }, projection);
	}
}
