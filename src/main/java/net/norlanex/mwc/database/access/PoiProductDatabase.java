/*
 * Returns the products linked to one point of interest through poi_poiproduct, positioned on the
 * first row, or null when there are none.
 */
package net.norlanex.mwc.database.access;

import android.database.Cursor;

import net.norlanex.mwc.database.DatabaseHelper;

public class PoiProductDatabase {
	
	public static Cursor getPoiProductsByPoiId(long idPoi) {
		String sql = "SELECT p.* FROM poi_poiproduct pp"
				+ " LEFT JOIN poi_product p ON pp.relatedId= p._id"
				+ " WHERE pp.ownerId = " + idPoi;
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
