package net.norlanex.mwc.database.access;

import android.content.Context;
import android.database.Cursor;

import net.norlanex.mwc.database.DatabaseHelper;

/**
 * Search helper over the FTS table. Every search method returns a cursor already on its first row,
 * or null when nothing matches; the caller owns the cursor and must close it.
 */
public class FTSDatabase {

	public FTSDatabase(Context pContext) {
		// Empty constructor
	}

	/**
	 * Returns exhibitor suggestions for a search operation
	 */
	public Cursor searchExhibitors(String query) {

		return querySearchExhibitors(query);
	}

	/**
	 * Returns session suggestions for a search operation
	 */
	public Cursor searchSession(String query) {
		return querySearchSession(query);
	}

	/**
	 * Returns speaker suggestions for a search operation
	 */
	public Cursor searchSpeaker(String query) {
		return querySearchSpeaker(query);
	}

	/**
	 * Returns point of interest suggestions for a search operation
	 */
	public Cursor searchPoi(String query) {
		return querySearchPoi(query);
	}

	/**
	 * Runs the FTS optimize function on the FTS table.
	 * 
	 * @return always null
	 */
	public Cursor optimizeFts() {
		return queryOptimizeFts();
	}

	/**
	 * Queries for getting the exhibitor suggestions for search
	 * 
	 * @return the positioned cursor, or null when there are no results
	 */
	private Cursor querySearchExhibitors(String query) {
		Cursor c = null;
		// Hyphens would be read as operators by the FTS query syntax, so they become word breaks.
		// Trimming afterwards keeps the appended "*" on the last word instead of after a trailing
		// space. A null query throws here.
		query = query.replace("-", " ").trim();

		// "*" makes the last word a prefix term: "wi-fi" is sent as "wi fi*". Rows are ordered by
		// FTS weight first, then by name ignoring case, and capped at four suggestions.
		String sql = "SELECT DISTINCT f.entityId, e.name, e.logoUrl, e.featured"
				+ " FROM FTS f INNER JOIN exhibitor e ON f.entityId = e._id"
				+ " WHERE entity = 'exhibitor'"
				+ " AND value MATCH ?"
				+ " GROUP BY f.weight, f.entityId, e.name"
				+ " ORDER BY f.weight, e.name COLLATE NOCASE "
				+ " LIMIT 4";
		c = DatabaseHelper.getHelper().getReadableDatabase()
				.rawQuery(sql, new String[] { query + "*" });

		// An empty result is closed here and reported as null, so callers only test for null.
		if (c != null) {
			if (!c.moveToFirst()) {
				c.close();
				c = null;
			}
		}

		return c;
	}


    /**
     * Queries for getting the session suggestions for search
     *
     * @return the positioned cursor, or null when there are no results
     */
    private Cursor querySearchSession(String query) {
        Cursor c = null;
        query = query.replace("-", " ").trim();

        // Same rules as the exhibitor search: prefix match on the last word, weight then
        // case-insensitive name, at most four rows.
        String sql = "SELECT DISTINCT f.entityId, s.name"
                + " FROM FTS f INNER JOIN session s ON f.entityId = s._id"
                + " WHERE entity = 'session'"
                + " AND value MATCH ?"
                + " GROUP BY f.weight, f.entityId, s.name"
                + " ORDER BY f.weight, s.name COLLATE NOCASE "
                + " LIMIT 4";
        c = DatabaseHelper.getHelper().getReadableDatabase()
                .rawQuery(sql, new String[] { query + "*" });

        if (c != null) {
            if (!c.moveToFirst()) {
                c.close();
                c = null;
            }
        }

        return c;
    }

    /**
     * Queries for getting the speaker suggestions for search
     *
     * @return the positioned cursor, or null when there are no results
     */
    private Cursor querySearchSpeaker(String query) {
        Cursor c = null;
        query = query.replace("-", " ").trim();

        // Speakers are ordered by first names, then last names, both ignoring case, after weight.
        String sql = "SELECT DISTINCT f.entityId, s.firstNames, s.lastNames"
                + " FROM FTS f INNER JOIN speaker s ON f.entityId = s._id"
                + " WHERE entity = 'speaker'"
                + " AND f.value MATCH ?"
                + " GROUP BY f.weight, f.entityId, s.firstNames, s.lastNames"
                + " ORDER BY f.weight, s.firstNames COLLATE NOCASE , s.lastNames COLLATE NOCASE "
                + " LIMIT 4";
        c = DatabaseHelper.getHelper().getReadableDatabase()
                .rawQuery(sql, new String[] { query + "*" });

        if (c != null) {
            if (!c.moveToFirst()) {
                c.close();
                c = null;
            }
        }

        return c;
    }

	/**
	 * Queries for getting the point of interest suggestions for search
	 * 
	 * @return the positioned cursor, or null when there are no results
	 */
	private Cursor querySearchPoi(String query) {
		Cursor c = null;
		query = query.replace("-", " ").trim();

		// Unlike the other searches there is no LIMIT, so every matching point of interest is
		// returned. The LEFT JOINs keep points that have no building, category or type, with nulls
		// in those columns.
		String sql = "SELECT DISTINCT f.entityId, p.name,"
				+ " p.latitude, p.longitude, p.altitude, p.originId,"
				+ " b.name buildingName, pt.code typeCode"
				+ " FROM FTS f INNER JOIN wt_point_of_interest p ON f.entityId = p._id"
				+ " LEFT JOIN building b ON b._id = p.buildingId"
				+ " LEFT JOIN wt_mscategory pc ON pc._id = p.idCategory"
				+ " LEFT JOIN wt_mstype pt ON pt._id = pc.idType"
				+ " WHERE entity = 'pointOfInterest'"
				+ " AND f.value MATCH ?"
				+ " GROUP BY f.weight, f.entityId, p.name"
				+ " ORDER BY f.weight, p.name COLLATE NOCASE ";

		c = DatabaseHelper.getHelper().getReadableDatabase()
				.rawQuery(sql, new String[] { query + "*" });

		if (c != null) {
			if (!c.moveToFirst()) {
				c.close();
				c = null;
			}
		}

		return c;
	}

	/**
	 * Runs the FTS optimize function on the FTS table.
	 * 
	 * @return always null
	 */
	private Cursor queryOptimizeFts() {
		// LIMIT 1 keeps optimize from being evaluated once per row. The result is never read: the
		// first row is fetched so the query runs, then the cursor is closed and null returned.
		String query = "SELECT optimize(FTS) FROM FTS LIMIT 1 ";
		Cursor c = DatabaseHelper.getHelper().getReadableDatabase()
				.rawQuery(query, null);
		c.moveToFirst();
		c.close();
		return null;
	}

}
