package net.norlanex.mwc.database.access;

import android.content.Context;
import android.database.Cursor;

import java.util.HashMap;

import net.norlanex.mwc.database.DatabaseHelper;

/**
 * Read access to the two-level interest tree, linked by the parent column. Each query returns a
 * cursor on its first row, or null when empty.
 */
public class InterestsDatabase {

	public InterestsDatabase(Context pContext) {
	}

	/**
	 * Builds a map for all columns that may be requested, which will be given to
	 * SQLiteQueryBuilder#setProjectionMap(java.util.Map)
	 * 
	 * @param columns
	 * @return
	 */
	private static HashMap<String, String> buildProjectionMap(String[] columns) {
		// Identity map, so every requested column is allowed. A null array throws.
		HashMap<String, String> projectionMap = new HashMap<String, String>();

		for (String column : columns) {
			projectionMap.put(column, column);
		}

		return projectionMap;
	}

	/**
	 * Gets all the information related to the current interest
	 * 
	 * @param interestId
	 *            interest's ID
	 * @return
	 */
	public Cursor getInterestById(long interestId) {
		// The id is a long, so concatenating it yields a plain number in the SQL.
		String sql = "SELECT * FROM interest WHERE _id = " + interestId;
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

	/**
	 * Gets the labels of the given interests that belong to the parent
	 * interest with the given label
	 * 
	 * @param interestId
	 *            comma separated interest IDs
	 * @param current
	 *            parent interest's label
	 * @return
	 */
	public Cursor getInterestsName(String interestId, String current) {

		return queryGetInterestsName(interestId, current);
	}

	/**
	 * Gets all the interests without a parent
	 * 
	 * @return
	 */
	public Cursor getFirstLevelInterests() {

		return queryGetFirstLevelInterests();
	}

	/**
	 * Gets all the interests whose parent is the given interest
	 * 
	 * @param currentcurrentId
	 *            parent interest's ID
	 * @return
	 */
	public Cursor getSecondLevelInterests(Long currentcurrentId) {

		return queryGetSecondLevelInterests(currentcurrentId);
	}

	/**
	 * Gets the labels of the given interests that belong to the parent
	 * interest with the given label
	 * 
	 * @param interestId
	 *            comma separated interest IDs
	 * @param current
	 *            parent interest's label
	 * @return
	 */
	private Cursor queryGetInterestsName(String interestId, String current) {

		// Build SQL Statement
		String sql = "SELECT c.label, c._id, c.parent "
				+ "from interest c inner join interest p on c.parent = p._id "
				+ "where p.label = ? and c._id in ("
				+ interestId + ")";

		Cursor c = DatabaseHelper.getHelper().getReadableDatabase()
				.rawQuery(sql, new String[] { String.valueOf(current) });
		if (c != null) {
			if (!c.moveToFirst()) {
				c.close();
				c = null;
			}
		}
		return c;
	}

	/**
	 * Gets all the interests without a parent
	 * 
	 * @return
	 */
	private Cursor queryGetFirstLevelInterests() {

		// Build SQL Statement
		String sql = "SELECT * FROM interest WHERE "
				+ "parent" + " is " + null + " " + "ORDER BY "
				+ "orderNo" + "" ;
		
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

	/**
	 * Gets all the interests whose parent is the given first level interest
	 * 
	 * @param currentcurrentId
	 *            parent interest's ID
	 * @return
	 */
	private Cursor queryGetSecondLevelInterests(Long currentcurrentId) {

		// Build SQL Statement
		String sql = "SELECT * FROM interest WHERE "
				+ "parent" + " = " + currentcurrentId + " "
				+ "ORDER BY " + "label";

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
