/*
 * Reads points of interest and their lookup tables from the readable database held by
 * DatabaseHelper. Each method returns a cursor already moved to its first row, or null when no row
 * matches, so callers test for null and must close any cursor they get. getAllPois reuses
 * getPoisByType with no type filter. getPoi goes through a SQLiteQueryBuilder limited to the
 * requested columns, and the two static methods need no instance.
 */
package net.norlanex.mwc.database.access;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteQueryBuilder;

import java.util.HashMap;

import net.norlanex.mwc.database.DatabaseHelper;

public class PoiDatabase {

	public PoiDatabase(Context pContext) {
	}

	/**
	 * Maps each requested column to itself, so the builder passes exactly those names through; a
	 * null array throws NullPointerException in the loop.
	 */
	private static HashMap<String, String> buildProjectionMap(String[] columns) {
		HashMap<String, String> projectionMap = new HashMap<String, String>();

		for (String column : columns) {
			projectionMap.put(column, column);
		}

		return projectionMap;
	}
	
	public Cursor getPoisByType(String typeCode) {
		// Columns from joined tables get prefixed aliases so they don't clash with p.*. The LEFT
		// JOINs keep points that have no food category, category, type or building, filling those
		// columns with nulls.
		String sql = "SELECT p.*, fc.name foodCategoryName, fc.imageUrl foodCategoryImageUrl,"
				+ " pc.code poiCategoryCode, pc.icon poiCategoryIcon, pc.idType poiCategoryIdType, pc.description poiCategoryDescription,"
				+ " pt.code poiTypeCode, pt.icon poiTypeIcon, pt.description poiTypeDescription, pt.ftsIndexable poiTypeFtsIndexable,"
				+ " b.code buildingCode, b.name buildingName, b.latitude buildingLatitude,"
				+ " b.longitude buildingLongitude, b.altitude buildingAltitude, b.recommActive buildingRecommActive, b.floor buildingFloor,"
				+ " b.icon buildingIcon, b.radius buildingRadius"
				+ " FROM wt_point_of_interest p"
				+ " LEFT JOIN food_category fc ON p.foodCategoryId = fc._id"
				+ " LEFT JOIN wt_mscategory pc ON p.idCategory = pc._id"
				+ " LEFT JOIN wt_mstype pt ON pc.idType = pt._id"
				+ " LEFT JOIN building b ON p.buildingId = b._id";

		String[] selectionArgs = null;
		// With a null type code no WHERE clause is added, so every point is returned. With a code,
		// points lacking a category or type drop out, since their pt.code is null.
		if (typeCode != null) {
			sql += " WHERE pt.code = ?";
			selectionArgs = new String[] { typeCode };
		}

		Cursor c = DatabaseHelper.getHelper().getReadableDatabase()
				.rawQuery(sql, selectionArgs);

		// An empty result is closed here and turned into null.
		if (c != null) {
			if (!c.moveToFirst()) {
				c.close();
				c = null;
			}
		}

		return c;
	}
	
	public Cursor getPoi(String rowId, String[] projection) {
		String selection = "_id = ?";
		return queryPoi(selection, new String[] { rowId }, projection);
	}

	private Cursor queryPoi(String selection, String[] selectionArgs,
			String[] projection) {
		Cursor c = null;
		
		SQLiteQueryBuilder builder = new SQLiteQueryBuilder();
		builder.setTables("wt_point_of_interest");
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
	
	public Cursor getAllPois() {
		return getPoisByType(null);
	}
	
	public static Cursor queryPoiTrends() {
		String sql = "SELECT * FROM wt_mstrend ORDER BY description ASC";
		Cursor c = DatabaseHelper.getHelper().getReadableDatabase()
				.rawQuery(sql, null);

		if (c != null) {
			if (!c.moveToFirst()) {
				c.close();
				c = null;
			}
		}
		return c;
	}
	
	public static Cursor queryPoiTypeByCategoryId(long categoryId) {
		String sql = "SELECT pt.* FROM wt_mscategory pc INNER JOIN wt_mstype pt ON pc.idType = pt._id"
				+ " WHERE pc._id = " + categoryId;
		Cursor c = DatabaseHelper.getHelper().getReadableDatabase()
				.rawQuery(sql, null);

		if (c != null) {
			if (!c.moveToFirst()) {
				c.close();
				c = null;
			}
		}
		return c;
	}
}
