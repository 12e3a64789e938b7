package net.norlanex.mwc.database.access;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteQueryBuilder;

import java.util.HashMap;

import net.norlanex.mwc.database.DatabaseHelper;

/**
 * Reads the visitor relation-attribute tables to find pending deletions and updates.
 */
public class FavNotesDatabase {

	public FavNotesDatabase(Context pContext) {
	}

	/**
	 * Builds a map for all columns that may be requested, which will be given
	 * to 
	 * SQLiteQueryBuilder#setProjectionMap(java.util.Map)
	 * 
	 * @param columns
	 * @return
	 */
	private static HashMap<String, String> buildProjectionMap(
			String[] columns) {
		// Identity map, so every requested column passes the query builder's projection check. A
		// null column array throws NullPointerException in the loop.
		HashMap<String, String> projectionMap = new HashMap<String, String>();

		for (String column : columns) {
			projectionMap.put(column, column);
		}

		return projectionMap;
	}

	/**
	 * Getter for getting all the things tagged as "markAsDeleted"
	 * 
	 * @param entityName
	 * @param projection
	 * @return
	 */
	public Cursor getDataToDelete(String entityName, String[] projection) {
		String selection = "markAsDeleted = ?";
		// The flag value is bound as an argument rather than written into the SQL.
		String[] selectionArgs = new String[] { "1" };

		return querygetDataToDelete(entityName, projection, selection,
				selectionArgs);
	}

	/**
	 * Returns a cursor whose sum is non-zero when something is tagged as
	 * "updated"
	 * 
	 * @return
	 */
	public Cursor getIsInfoToUpdate() {
		return queryGetIsInfoToUpdate();
	}

	/**
	 * Getter for getting all the things tagged as "updated"
	 * 
	 * @param entityName
	 * @param projection
	 * @return
	 */
	public Cursor getDataToSave(String entityName, String[] projection) {
		// Shares the helper used for deletions; only the selection differs.
		String selection = "updated = ?";
		String[] selectionArgs = new String[] { "1" };

		return querygetDataToDelete(entityName, projection, selection,
				selectionArgs);
	}

	/**
	 * Getter for getting all the things tagged as "updated" / "markAsDeleted"
	 * 
	 * @param entityName
	 * @param projection
	 * @param selection
	 * @param selectionArgs
	 * @return
	 */
	private Cursor querygetDataToDelete(String entityName,
			String[] projection, String selection, String[] selectionArgs) {

		// Returns the cursor on its first row, or null when no row matches. The caller must close
		// it.
		Cursor c = null;

		SQLiteQueryBuilder builder = new SQLiteQueryBuilder();
		builder.setTables(entityName);
		builder.setTables("visitor_" + entityName + "_relation_attributes");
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
	 * Returns a cursor whose sum is non-zero when something is tagged as
	 * "updated"
	 * 
	 * @return
	 */
	private Cursor queryGetIsInfoToUpdate() {
		// Build SQL Statement
		String sql = " SELECT SUM(n) FROM (" + " SELECT COUNT() n"
				+ " FROM visitor_exhibitor_relation_attributes v1"
				+ " WHERE v1.updated > 0" + " UNION " + " SELECT COUNT() n"
				+ " FROM visitor_session_relation_attributes v2"
				+ " WHERE v2.updated > 0" + " UNION " + " SELECT COUNT() n"
				+ " FROM visitor_speaker_relation_attributes v3"
				+ " WHERE v3.updated > 0" + " UNION " + " SELECT COUNT() n"
				+ " FROM visitor_visitor_relation_attributes v4"
				+ " WHERE v4.updated > 0" + ") a ";

		Cursor c = DatabaseHelper.getHelper().getReadableDatabase()
				.rawQuery(sql, null);
		// A SUM query always gives one row, so this null branch only guards against a failed
		// query.
		if (c != null) {
			if (!c.moveToFirst()) {
				c.close();
				c = null;
			}
		}

		return c;
	}

}
