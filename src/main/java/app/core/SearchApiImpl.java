/*
 * Each public search builds one SQL statement around the shared MATCHES subquery, joins its
 * grouped matches to the table for that kind of entity, and maps each row to a record through
 * DaoSupport.list. The match binder fills the four placeholders of MATCHES. The rest of every
 * statement has none, so those four are the only parameters bound. The point-of-interest searches
 * share one private query and differ only in the limit they pass.
 */
package app.core;

import androidx.room.RoomDatabase;

import java.util.List;

/**
 * Room's implementation of SearchApi over the FTS search index: each search matches the index rows of one kind of
 * entity in the event (id), best weight first, and reads the entities those rows name. A limit of -1 means no limit.
 */
public final class SearchApiImpl implements SearchApi {
    /** Best-matching entity ids of a kind with the index row that matched best: placeholders query, entity, event, limit. */
    private static final String MATCHES = "SELECT `entityId` AS `matchId`, MIN(`weight`) AS `bestWeight`, MIN(rowid) AS `matchRow` FROM `FTS` "
            + "WHERE `value` MATCH ? AND `entity` = ? AND `bonaEventId` = ? GROUP BY `entityId` ORDER BY `bestWeight`, `matchRow` LIMIT ?";

    public final RoomDatabase __db;

    public SearchApiImpl(RoomDatabase __db) {
        this.__db = __db;
    }

    /**
     * Binds in the order the placeholders appear in MATCHES: search text, entity kind, event id,
     * limit. SQLite reads a negative LIMIT as no limit, which is how -1 works.
     */
    private static DaoSupport.Binder match(String query, String entity, long id, int limit) {
        return statement -> {
            statement.bindText(1, query);
            statement.bindText(2, entity);
            statement.bindLong(3, id);
            statement.bindLong(4, limit);
        };
    }

    @Override
    public List searchSessionsLimited(String query, long id, int maxResults) {
        // MIN(weight) and MIN(rowid) are taken separately. For an entity whose rows have weights 2
        // and 5 at rowids 10 and 3, bestWeight is 2 and matchRow is 3. The outer ORDER BY repeats
        // the ranking because the join does not keep the subquery's order.
        return DaoSupport.list(__db, "SELECT s.`_id`, s.`nameEN` FROM (" + MATCHES + ") m INNER JOIN `session` s ON s.`_id` = m.`matchId` "
                + "ORDER BY m.`bestWeight`, m.`matchRow`", match(query, "session", id, maxResults),
                s -> new SessionRecord(DaoSupport.num(s, "_id"), DaoSupport.text(s, "nameEN")));
    }

    @Override
    public List searchSpeakerQuery(String query, long id, int limit) {
        return DaoSupport.list(__db, "SELECT s.`_id`, s.`firstNames`, s.`lastNames` FROM (" + MATCHES + ") m INNER JOIN `speaker` s "
                + "ON s.`_id` = m.`matchId` ORDER BY m.`bestWeight`, m.`matchRow`", match(query, "speaker", id, limit),
                s -> new SpeakerRecord(DaoSupport.num(s, "_id"), DaoSupport.text(s, "firstNames"), DaoSupport.text(s, "lastNames")));
    }

    /** Exhibitors; with flag the featured ones come first. */
    @Override
    public List searchWithOptions(String query, long id, int limit, boolean flag) {
        // The stand is the code of the exhibitor's location with the lowest seqNo, or null when it
        // has none. IFNULL ranks a null featured value with the unfeatured ones. Without flag the
        // ORDER BY starts directly with the weight.
        return DaoSupport.list(__db, "SELECT e.`_id`, e.`name`, e.`logoUrl`, m.`matchRow`, (SELECT p.`code` FROM `exhibitor_location` el "
                + "INNER JOIN `point_of_interest` p ON p.`_id` = el.`relatedId` WHERE el.`ownerId` = e.`_id` ORDER BY el.`seqNo` LIMIT 1) AS `stand` "
                + "FROM (" + MATCHES + ") m INNER JOIN `exhibitor` e ON e.`_id` = m.`matchId` ORDER BY "
                + (flag ? "IFNULL(e.`featured`, 0) DESC, " : "") + "m.`bestWeight`, m.`matchRow`", match(query, "exhibitor", id, limit),
                s -> new ExhibitorRecord(DaoSupport.num(s, "_id"), DaoSupport.text(s, "name"), DaoSupport.text(s, "stand"),
                        DaoSupport.text(s, "logoUrl"), DaoSupport.num(s, "matchRow")));
    }

    private List<PoiRecord> pois(String query, long id, int limit) {
        // The left joins keep a point whose building or category is missing, with null in those
        // names. venueName is the building's code.
        return DaoSupport.list(__db, "SELECT p.`_id`, p.`nameEN`, p.`floor`, p.`latitude`, p.`longitude`, m.`matchRow`, b.`name` AS `buildingName`, "
                + "b.`code` AS `venueName`, c.`description` AS `categoryName` FROM (" + MATCHES + ") m "
                + "INNER JOIN `point_of_interest` p ON p.`_id` = m.`matchId` LEFT JOIN `building` b ON b.`_id` = p.`buildingId` "
                + "LEFT JOIN `poi_category` c ON c.`_id` = p.`idCategory` ORDER BY m.`bestWeight`, m.`matchRow`", match(query, "poi", id, limit),
                s -> new PoiRecord(DaoSupport.num(s, "_id"), DaoSupport.text(s, "nameEN"), DaoSupport.text(s, "floor"),
                        DaoSupport.text(s, "buildingName"), DaoSupport.text(s, "venueName"), DaoSupport.text(s, "categoryName"),
                        DaoSupport.optDouble(s, "latitude"), DaoSupport.optDouble(s, "longitude"), DaoSupport.num(s, "matchRow")));
    }

    /**
     * The interface passes limit before id, and pois takes them the other way round.
     */
    @Override
    public List searchWithCount(String query, int limit, long id) {
        return pois(query, id, limit);
    }

    @Override
    public List searchPois(String query, long id) {
        return pois(query, id, -1);
    }
}
