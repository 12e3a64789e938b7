/*
 * Reads conference session data from the shared SQLite database returned by
 * DatabaseHelper.getHelper() and hands the results back as Android Cursors. Each public getter
 * delegates to a private query method. Those methods either run raw SQL with ? placeholders or
 * build the query with SQLiteQueryBuilder over a caller-chosen column list. Every query method
 * moves the cursor to its first row before returning it, and closes it and returns null when there
 * are no rows, so callers must null-check and can read the first row at once. The class keeps no
 * state, and several discovery queries cap their row count with ConnectionParams' maximum
 * recommendations per user.
 */
package net.norlanex.mwc.database.access;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQueryBuilder;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import net.norlanex.mwc.database.DatabaseHelper;
import net.norlanex.mwc.enums.States;
import net.norlanex.mwc.utils.ConnectionParams;

public class SessionDatabase {

    /**
     * The context is not stored; each query fetches the database helper again through
     * DatabaseHelper.getHelper().
     */
    public SessionDatabase(Context context) {
    }


    /**
     * Maps each column name to itself, so SQLiteQueryBuilder passes the requested columns through
     * unchanged and finds every column of the same array used as the projection; duplicate names
     * collapse to one entry.
     */
    private static HashMap<String, String> buildProjectionMap(String[] listFields) {
        HashMap<String, String> projectionMap = new HashMap<String, String>();
        for (String listField : listFields) {
            projectionMap.put(listField, listField);
        }

        return projectionMap;
    }


    /**
     * Returns one row joining the session with its track, event day and first sponsor, or null
     * when no session has this _id.
     */
    public Cursor getSessionDetailInfo(String _id) {
        return queryGetSessionDetailInfo(_id);
    }


    public Cursor getSessionLocations(String _id) {
        return querySessionLocations(_id);
    }


    /**
     * The cursor holds a single COUNT in column 0; a value above zero means the visitor wrote a
     * non-empty note for this session.
     */
    public Cursor getSessionHasNotes(String _id) {
        return querySessionHasNotes(_id);
    }


    /**
     * The cursor holds a single COUNT in column 0; a value above zero means the session is marked
     * as a favourite.
     */
    public Cursor getSessionIsFavourite(String _id) {
        return querySessionIsFavourite(_id);
    }


    /**
     * Returns the downloadable ids of the session that the given visitor group may see, ordered by
     * seqNo.
     */
    public Cursor getSessionDownloadables(String _id, String vistorGroup) {
        return querySessionDownloadables(_id, vistorGroup);
    }


    public Cursor getSessionSpeakers(String _id) {
        return querySessionSpeakers(_id);
    }


    public Cursor getSessionDays() {
        return queryGetSessionDays();
    }


    public Cursor getSessionTracks(String[] listValues) {
        return queryGetSessionTracks(listValues);
    }


    /**
     * The _id argument is not used by the query; only the state decides between upcoming and
     * random sessions.
     */
    public Cursor getDiscoverSessions(Long _id, States.StateEvent state) {
        return queryGetDiscoverSessions(_id, state);
    }


    public Cursor getDiscoverSessionsConference() {
        return queryGetDiscoverSessionsConference();
    }


    /**
     * Selection is a trackId value and fields are the session columns to return, bound to the
     * single ? placeholder.
     */
    public Cursor getSessionsByProgram(String selection, String[] fields) {
        String[] selectionArgs = new String[]{selection};
        return querySessionsByProgram("trackId = ? ", selectionArgs, fields);
    }


    /**
     * Returns the point-of-interest rows linked to the session whose id is passed as selection,
     * through the session_location table.
     */
    public Cursor getSessionLocation(String selection, String[] fields) {
        String[] selectionArgs = new String[]{selection};
        return querySessionLocation("_id in (select relatedId from session_location where ownerId = ?)", selectionArgs,
                fields);
    }


    /**
     * Same search as getAllSessionsFiltered, but sessions with a non-null cbaSession are left out.
     */
    public Cursor getSessionsFiltered(String eventDate, String track, String value, boolean showNotes, boolean showFavs) {
        return queryGetSessionsFiltered(eventDate, track, value, showNotes, showFavs);
    }


    public Cursor getAllSessionsFiltered(String eventDate, String track, String value, boolean showNotes,
                                         boolean showFavs) {
        return queryGetAllSessionsFiltered(eventDate, track, value, showNotes, showFavs);
    }


    /**
     * Selection is the session id matched against relatedId; listValues names the attribute
     * columns to return.
     */
    public Cursor getFavNotes(String selection, String[] listValues) {
        String[] selectionArgs = new String[]{selection};
        return queryGetFavNotes("relatedId = ?", selectionArgs, listValues);
    }


    public Cursor getCountFavNotes() {
        return queryGetCountFavNotes();
    }


    /**
     * Returns a random set of favourite sessions, capped at the per-user recommendation maximum.
     */
    public Cursor getSessionList() {
        return queryGetSessionList();
    }


    private Cursor queryGetSessionDetailInfo(String _id) {
        Cursor cursor;

        // LEFT JOINs keep the session even when it has no track, day or sponsor, leaving those
        // columns null; the sponsor subquery picks the session_sponsor row with the lowest seqNo.
        String query = "SELECT s._id [_id], s.name[name], t.name[trackName], t.colour [colour] , s.fullDescription[fullDescription], s.addToAgendaMessage[addToAgendaMessage], ed.name[evName], s.runningTimeFrom[runningTimeFrom], s.runningTimeTo[runningTimeTo], s.feedbackUrl[feedbackUrl], s.shareUrl[shareUrl], sp.image[image], s.cbaSession FROM "
                + "session s " + "LEFT JOIN track t ON " + "t._id = s.trackId " + "LEFT JOIN event_day ed ON "
                + "ed._id = s.eventDayId " + "LEFT JOIN sponsor sp ON "
                + "sp._id = (SELECT relatedId FROM session_sponsor WHERE ownerId = s._id ORDER BY seqNo LIMIT 1) "
                + "WHERE s._id = ?";

        DatabaseHelper session = DatabaseHelper.getHelper();
        cursor = session.getReadableDatabase().rawQuery(query, new String[]{_id});

        // rawQuery leaves the cursor before the first row; an empty result is closed here so its
        // resources are released, and null tells the caller there is nothing to show.
        if (cursor == null) {
            return null;
        } else if (!cursor.moveToFirst()) {
            cursor.close();

            return null;
        }

        return cursor;
    }


    private Cursor querySessionLocations(String _id) {
        Cursor cursor;

        // The WHERE on sl.ownerId drops points with no session_location row, so only points linked
        // to this session come back, in the order of sl.seqNo.
        String query = "SELECT p._id, p.name, b.code, b.icon, b.name [hallName], p.originId FROM wt_point_of_interest p "
                + "LEFT JOIN session_location sl ON sl.relatedId = p._id " + "LEFT JOIN building b ON b._id = p.buildingId "
                + "WHERE sl.ownerId = ?"
                + " ORDER BY sl.seqNo ASC";

        DatabaseHelper session = DatabaseHelper.getHelper();
        cursor = session.getReadableDatabase().rawQuery(query, new String[]{_id});

        if (cursor == null) {
            return null;
        } else if (!cursor.moveToFirst()) {
            cursor.close();

            return null;
        }

        return cursor;
    }


    private Cursor querySessionHasNotes(String _id) {
        Cursor cursor;

        // Rows with a NULL note are not counted, because NULL != '' is not true in SQL; COUNT
        // without GROUP BY always yields exactly one row.
        String query = "SELECT COUNT() FROM visitor_session_relation_attributes WHERE relatedId = ? AND note != ''";

        DatabaseHelper session = DatabaseHelper.getHelper();
        cursor = session.getReadableDatabase().rawQuery(query, new String[]{_id});

        if (cursor == null) {
            return null;
        } else if (!cursor.moveToFirst()) {
            cursor.close();

            return null;
        }

        return cursor;
    }


    private Cursor querySessionIsFavourite(String _id) {
        Cursor cursor;

        String query = "SELECT COUNT() FROM visitor_session_relation_attributes WHERE relatedId = ? AND favorite > 0";

        DatabaseHelper session = DatabaseHelper.getHelper();
        cursor = session.getReadableDatabase().rawQuery(query, new String[]{_id});

        if (cursor == null) {
            return null;
        } else if (!cursor.moveToFirst()) {
            cursor.close();

            return null;
        }

        return cursor;
    }


    private Cursor querySessionDownloadables(String _id, String vistorGroup) {
        Cursor cursor;

        // The first branch keeps downloadables with a permission row for this visitor group; the
        // second keeps those with no permission rows at all, since a missing join leaves
        // dp.ownerId NULL and the count is 0. Example: A restricted to groups G1 and G2, B
        // unrestricted: a G1 visitor gets A and B, a G3 visitor gets only B.
        String query = "SELECT a.relatedId FROM ( SELECT sd.relatedId, sd.seqNo FROM session_downloadable sd  INNER JOIN downloadable_permission dp on dp.ownerId = sd.relatedId WHERE sd.ownerId = ?"
                + " AND dp.relatedId = ?"
                + " UNION SELECT sd.relatedId, sd.seqNo FROM session_downloadable sd  LEFT JOIN downloadable_permission dp on dp.ownerId = sd.relatedId WHERE sd.ownerId = ?"
                + " "
                + "AND (SELECT COUNT(*) FROM downloadable_permission dp2 WHERE dp2.ownerId = dp.ownerId)=0) a ORDER BY a.seqNo ASC";

        DatabaseHelper session = DatabaseHelper.getHelper();
        // Arguments follow the three placeholders in order: session id, visitor group, session id
        // again for the second branch.
        cursor = session.getReadableDatabase().rawQuery(query, new String[]{_id, vistorGroup, _id});

        if (cursor == null) {
            return null;
        } else if (!cursor.moveToFirst()) {
            cursor.close();

            return null;
        }

        return cursor;
    }


    private Cursor querySessionSpeakers(String _id) {
        Cursor cursor;

        // The session id is bound inside the join condition, and the WHERE on ss.ownerId then
        // keeps only speakers linked to that session, sorted by role, company, first names and
        // last names.
        String query = "SELECT s._id [_id], " + "s.lastNames [lastNames], " + "s.firstNames [firstNames], " + "s.companyName [companyName], "
                + " s.jobTitle [jobTitle], " + "s.mugShotUrl [mugShotUrl], " + "ss.role [role] " + " FROM speaker s "
                + "  LEFT JOIN session_speaker ss on ss.ownerId = ? and s._id = ss.relatedId "
                + " WHERE (ss.ownerId IS NOT NULL) "
                + "  ORDER BY ss.ownerId DESC, ss.role ASC, s.companyName ASC, s.firstNames ASC, s.lastNames ASC";

        DatabaseHelper session = DatabaseHelper.getHelper();
        cursor = session.getReadableDatabase().rawQuery(query, new String[]{_id});

        if (cursor == null) {
            return null;
        } else if (!cursor.moveToFirst()) {
            cursor.close();

            return null;
        }

        return cursor;
    }


    private Cursor queryGetSessionDays() {
        Cursor cursor;

        // The count is aliased as eventDayId, so that column holds the number of sessions with a
        // null cbaSession on each day, not a day id; days come out in ed.runningTime order.
        String query = "SELECT ed.name [name], "
                + "count(s.eventDayId) [eventDayId] FROM event_day ed "
                + "LEFT JOIN session s ON ed._id = s.eventDayId "
                + "WHERE s.cbaSession IS NULL GROUP BY s.eventDayId ORDER BY ed.runningTime";

        DatabaseHelper session = DatabaseHelper.getHelper();
        cursor = session.getReadableDatabase().rawQuery(query, null);

        if (cursor == null) {
            return null;
        } else if (!cursor.moveToFirst()) {
            cursor.close();

            return null;
        }

        return cursor;
    }


    private Cursor queryGetSessionTracks(String[] listValues) {
        SQLiteQueryBuilder qb = new SQLiteQueryBuilder();
        qb.setTables("track");
        qb.setProjectionMap(buildProjectionMap(listValues));

        // The returned columns are fixed to _id, name, priority and colour for tracks without a
        // cbaTrack value, whatever listValues contains.
        String query = "SELECT t._id, " + "t.name, " + "t.priority, " + "t.colour FROM track t "
                + "WHERE t.cbaTrack IS NULL ORDER BY t.priority, t.name";

        Cursor cursor = null;
        DatabaseHelper session = DatabaseHelper.getHelper();
        cursor = session.getReadableDatabase().rawQuery(query, null);

        if (cursor == null) {
            return null;
        } else if (!cursor.moveToFirst()) {
            cursor.close();

            return null;
        }

        return cursor;
    }


    private Cursor queryGetDiscoverSessions(Long _id, States.StateEvent state) {
        Cursor cursor;
        // Current time in epoch milliseconds, compared against runningTimeTo to find sessions that
        // have not ended yet.
        Long timestamp = new Date().getTime();
        String query = "", where, order, limit, queryBase, queryWhere, queryOrderBy, queryLimit;

        queryBase = "SELECT DISTINCT s._id, ed.name [eventDayId] ,s.name, s.runningTimeFrom, s.runningTimeTo, t.colour [colour] ";
        queryBase += " FROM session s ";
        queryBase += " LEFT JOIN track t on t._id = s.trackId ";
        queryBase += " LEFT JOIN event_day ed ON ed._id = s.eventDayId ";

        switch (state) {
            case EVENT:
                // The EVENT state lists unfinished sessions with the earliest start first; every
                // other state picks random sessions that have a null cbaSession.
                queryWhere = " WHERE s.runningTimeTo > '" + timestamp + "' AND  s.cbaSession IS NULL";
                queryOrderBy = " ORDER BY s.runningTimeFrom ASC, s.runningTimeTo DESC";
                break;
            default:
                queryWhere = " WHERE s.cbaSession IS NULL";
                queryOrderBy = " ORDER BY RANDOM() ";
                break;
        }

        // The limit is concatenated into the SQL as text, so it must be a number for the statement
        // to parse.
        queryLimit = " LIMIT " + ConnectionParams.getInstance().getMaxRecommendationsPerUser();

        where = queryWhere;
        order = queryOrderBy;
        limit = queryLimit;

        query = query.concat(queryBase).concat(where).concat(order).concat(limit);

        DatabaseHelper session = DatabaseHelper.getHelper();
        cursor = session.getReadableDatabase().rawQuery(query, null);

        if (cursor == null) {
            return null;
        } else if (!cursor.moveToFirst()) {
            cursor.close();

            return null;
        }

        return cursor;
    }


    private Cursor queryGetDiscoverSessionsConference() {
        Cursor cursor;
        String query = "";
        String queryBase;
        String queryWhere;
        String queryOrderBy;
        String queryLimit;

        queryBase = "SELECT DISTINCT s._id, ed.name [eventDayId] ,s.name, s.runningTimeFrom, s.runningTimeTo, t.colour [colour] ";
        queryBase += " FROM session s ";
        queryBase += " LEFT JOIN track t on t._id = s.trackId ";
        queryBase += " LEFT JOIN event_day ed ON ed._id = s.eventDayId ";
        // The inner joins keep only sessions that have at least one downloadable; DISTINCT
        // collapses the extra rows a session gets from several downloadables.
        queryBase += " INNER JOIN session_downloadable sd on sd.ownerId = s._id ";
        queryBase += " INNER JOIN downloadable d ON d._id = sd.relatedId ";

        // Only sessions whose track name is exactly 'Conference' are picked, in random order.
        queryWhere = " WHERE t.name = 'Conference' ";
        queryOrderBy = " ORDER BY RANDOM()";
        queryLimit = " LIMIT " + ConnectionParams.getInstance().getMaxRecommendationsPerUser();

        query = queryBase + queryWhere + queryOrderBy + queryLimit;

        DatabaseHelper session = DatabaseHelper.getHelper();
        cursor = session.getReadableDatabase().rawQuery(query, null);

        if (cursor == null) {
            return null;
        } else if (!cursor.moveToFirst()) {
            cursor.close();

            return null;
        }

        return cursor;
    }


    private Cursor querySessionLocation(String selection, String[] selectionArgs, String[] listValues) {
        SQLiteQueryBuilder qb = new SQLiteQueryBuilder();
        qb.setTables("wt_point_of_interest");
        qb.setProjectionMap(buildProjectionMap(listValues));

        Cursor cursor = null;

        DatabaseHelper session = DatabaseHelper.getHelper();
        SQLiteDatabase db = session.getReadableDatabase();

        // No grouping, having or ordering is applied, so rows come back in whatever order SQLite
        // reads them.
        cursor = qb.query(db, listValues, selection, selectionArgs, null, null, null);

        if (cursor != null) {
            if (!cursor.moveToFirst()) {
                cursor.close();

                cursor = null;
            }
        }

        return cursor;
    }


    private Cursor querySessionsByProgram(String selection, String[] selectionArgs, String[] listValues) {
        SQLiteQueryBuilder qb = new SQLiteQueryBuilder();
        qb.setTables("session");
        qb.setProjectionMap(buildProjectionMap(listValues));

        Cursor cursor = null;

        DatabaseHelper session = DatabaseHelper.getHelper();
        SQLiteDatabase db = session.getReadableDatabase();

        cursor = qb.query(db, listValues, selection, selectionArgs, null, null, null);

        if (cursor != null) {
            if (!cursor.moveToFirst()) {
                cursor.close();

                cursor = null;
            }
        }

        return cursor;
    }


    private Cursor queryGetSessionsFiltered(String eventDate, String track, String value, boolean showNotes,
                                            boolean showFavs) {
        Cursor cursor;
        String query, where = "", order = "", queryBase, queryOrderBy;
        List<String> whereArgs = new ArrayList<String>();

        queryBase = "SELECT DISTINCT s._id [_id], s.name[name], ed.name[eventDayId], s.runningTimeFrom [runningTimeFrom], s.runningTimeTo [runningTimeTo], t.colour [colour] ";
        // Searches the FTS table: each FTS row points at an entity through entityId, and entity =
        // 'session' limits the matches to sessions.
        queryBase += "FROM FTS f ";
        queryBase += "INNER JOIN session s ON f.entityId = s._id ";
        queryBase += "LEFT JOIN track t ON t._id = s.trackId ";
        queryBase += "LEFT JOIN event_day ed ON ed._id = s.eventDayId ";
        queryBase += "LEFT JOIN visitor_session_relation_attributes vsra ON vsra.relatedId = s._id ";
        queryBase += "WHERE f.entity = 'session' AND s.cbaSession IS NULL ";

        // Rows sort first by FTS weight, then by start time, with the longer session first when
        // two start together.
        queryOrderBy = " ORDER BY f.weight, s.runningTimeFrom ASC, s.runningTimeTo DESC";

        where += queryBase;
        order += queryOrderBy;

        // The literal string "null" means no track filter; a null reference would throw here
        // because equals is called on it.
        if (!track.equals("null")) {
            String queryTrack = "AND t.name = ? ";
            where += queryTrack;
            whereArgs.add(track);
        }

        // Dates around the epoch mean that no day filter is set
        if (!eventDate.equals("31-12-1969") && !eventDate.equals("01-01-1970") && !eventDate.equals("02-01-1970")) {
            // eventDate is compared as text with ed.name, so it must use the same day-month-year
            // text as the stored day names.
            String queryEventDate = "AND ed.name = ?";
            where += queryEventDate;
            whereArgs.add(eventDate);
        }

        if (!value.equals("null")) {
            // A prefix match: value "rob" is bound as "rob*", which matches words that start with
            // rob.
            String queryValue = " AND value MATCH ? ";
            where += queryValue;
            whereArgs.add(value + "*");
        }

        // Keeps only sessions whose joined attribute row has a non-empty note; this adds no
        // placeholder, so whereArgs is unchanged.
        if (showNotes) {
            String queryNotes = " AND (vsra.relatedId = s._id AND vsra.note != '')";
            where += queryNotes;
        }

        if (showFavs) {
            String queryfavourites = " AND (vsra.relatedId = s._id AND vsra.favorite > 0)";
            where += queryfavourites;
        }

        query = where + order;

        DatabaseHelper session = DatabaseHelper.getHelper();
        // whereArgs was filled in the same order the ? placeholders were appended: track, date,
        // search text. Example: track "AI", a sentinel date and value "rob" give ["AI", "rob*"].
        cursor = session.getReadableDatabase().rawQuery(query, whereArgs.toArray(new String[0]));

        if (cursor == null) {
            return null;
        } else if (!cursor.moveToFirst()) {
            cursor.close();

            return null;
        }

        return cursor;
    }


    private Cursor queryGetAllSessionsFiltered(String eventDate, String track, String value, boolean showNotes,
                                               boolean showFavs) {
        Cursor cursor;
        String query, where = "", order = "", queryBase, queryOrderBy;
        List<String> whereArgs = new ArrayList<String>();

        queryBase = "SELECT DISTINCT s._id [_id], s.name[name], ed.name[eventDayId], s.runningTimeFrom [runningTimeFrom], s.runningTimeTo [runningTimeTo], t.colour [colour] ";
        queryBase += "FROM FTS f ";
        queryBase += "INNER JOIN session s ON f.entityId = s._id ";
        queryBase += "LEFT JOIN track t ON t._id = s.trackId ";
        queryBase += "LEFT JOIN event_day ed ON ed._id = s.eventDayId ";
        queryBase += "LEFT JOIN visitor_session_relation_attributes vsra ON vsra.relatedId = s._id ";
        // Unlike queryGetSessionsFiltered, there is no cbaSession condition here, so all sessions
        // are searched.
        queryBase += "WHERE f.entity = 'session' ";

        queryOrderBy = " ORDER BY f.weight, s.runningTimeFrom ASC, s.runningTimeTo DESC";

        where += queryBase;
        order += queryOrderBy;

        // The same "null" string rule and placeholder order as in queryGetSessionsFiltered apply
        // to every filter below.
        if (!track.equals("null")) {
            String queryTrack = "AND t.name = ? ";
            where += queryTrack;
            whereArgs.add(track);
        }

        // Dates around the epoch mean that no day filter is set
        if (!eventDate.equals("31-12-1969") && !eventDate.equals("01-01-1970") && !eventDate.equals("02-01-1970")) {
            String queryEventDate = "AND ed.name = ?";
            where += queryEventDate;
            whereArgs.add(eventDate);
        }

        if (!value.equals("null")) {
            String queryValue = " AND value MATCH ? ";
            where += queryValue;
            whereArgs.add(value + "*");
        }

        if (showNotes) {
            String queryNotes = " AND (vsra.relatedId = s._id AND vsra.note != '')";
            where += queryNotes;
        }

        if (showFavs) {
            String queryfavourites = " AND (vsra.relatedId = s._id AND vsra.favorite > 0)";
            where += queryfavourites;
        }

        query = where + order;

        DatabaseHelper session = DatabaseHelper.getHelper();
        cursor = session.getReadableDatabase().rawQuery(query, whereArgs.toArray(new String[0]));

        if (cursor == null) {
            return null;
        } else if (!cursor.moveToFirst()) {
            cursor.close();

            return null;
        }

        return cursor;
    }


    private Cursor queryGetFavNotes(String selection, String[] selectionArgs, String[] listValues) {
        SQLiteQueryBuilder qb = new SQLiteQueryBuilder();
        qb.setTables("visitor_session_relation_attributes");
        qb.setProjectionMap(buildProjectionMap(listValues));

        Cursor cursor = null;

        DatabaseHelper session = DatabaseHelper.getHelper();
        SQLiteDatabase db = session.getReadableDatabase();

        cursor = qb.query(db, listValues, selection, selectionArgs, null, null, null);

        if (cursor != null) {
            if (!cursor.moveToFirst()) {
                cursor.close();

                cursor = null;
            }
        }

        return cursor;
    }


    private Cursor queryGetCountFavNotes() {
        Cursor cursor;
        // The inner join counts only notes whose session still exists in the session table, across
        // all sessions.
        String query = "SELECT Count() FROM visitor_session_relation_attributes v INNER JOIN session s ON s._id = v.relatedId WHERE v.note !='' ";

        DatabaseHelper session = DatabaseHelper.getHelper();
        cursor = session.getReadableDatabase().rawQuery(query, null);

        if (cursor == null) {
            return null;
        } else if (!cursor.moveToFirst()) {
            cursor.close();

            return null;
        }

        return cursor;
    }


    private Cursor queryGetSessionList() {
        Cursor cursor;
        String query = "", where, order;

        // The inner join with favorite > 0 keeps only favourite sessions; the day name comes back
        // in a column aliased event_date.
        String queryBase = "SELECT session._id, session.name, ed.name event_date, session.runningTimeFrom, session.runningTimeTo, t.colour FROM session INNER JOIN visitor_session_relation_attributes a ON a.relatedId = session._id AND favorite > 0  LEFT JOIN track t on t._id = session.trackId LEFT JOIN event_day ed on ed._id = session.eventDayId";
        // Favourites are shuffled and capped at the per-user recommendation maximum, so repeated
        // calls can return different subsets.
        String queryOrderBy = " ORDER BY RANDOM() LIMIT " + ConnectionParams.getInstance().getMaxRecommendationsPerUser();

        where = queryBase;
        order = queryOrderBy;

        query = query.concat(where).concat(order);

        DatabaseHelper session = DatabaseHelper.getHelper();
        cursor = session.getReadableDatabase().rawQuery(query, null);
        if (cursor == null) {
            return null;
        } else if (!cursor.moveToFirst()) {
            cursor.close();

            return null;
        }

        return cursor;
    }
}
