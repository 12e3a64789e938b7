/*
 * Answers the exhibitor data source from the Room database. Exhibitor reads go through
 * exhibitors(), which runs one query for the exhibitor rows. It then has ExhibitorDaoImpl fill
 * eight relation maps on the same connection and assembles one Exhibitor record per row. Id,
 * session and interest queries use DaoSupport.list directly and return plain rows or ids. Writes
 * run through DBUtil.performBlocking in a writable transaction. getDetails wraps the same
 * single-exhibitor read in a Flow that re-runs when any listed table changes. filtered builds its
 * SQL from whichever filters are on and binds parameters in exactly the same order.
 */
package app.core;

import androidx.collection.LongSparseArray;
import androidx.room.RoomDatabase;
import androidx.room.coroutines.FlowUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.SQLiteConnection;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import kotlin.Unit;
import kotlinx.coroutines.flow.Flow;

/**
 * Room's implementation of ExhibitorDataSource over exhibitor. Exhibitors are read with the rows hanging off them
 * (through ExhibitorDaoImpl's loaders) and listed by name. A single long that names no exhibitor (deleteById,
 * getByExhibitorId) is the event (bonaEventId), as clearExhibitor uses it; of two longs the second is the event.
 */
public final class ExhibitorDataSource_Impl implements ExhibitorDataSource {
    /**
     * Appended to list queries so results come back sorted by exhibitor name; single-row reads
     * leave it off.
     */
    private static final String ORDER = " ORDER BY e.`name`";

    public final RoomDatabase __db;
    private final ExhibitorDaoImpl relations;
    private final ExhibitorInsertAdapter insertAdapter = new ExhibitorInsertAdapter();

    public ExhibitorDataSource_Impl(RoomDatabase __db) {
        this.__db = __db;
        // The relation loader is built over the same database, so its fetches can share the
        // connection exhibitors() is given.
        this.relations = new ExhibitorDaoImpl(__db);
    }

    /**
     * Every map is pre-filled with an empty list for each row id before the loaders run. This way
     * each get(id) below finds a list even for an exhibitor with no related rows.
     */
    private List<Exhibitor> exhibitors(SQLiteConnection connection, String sql, DaoSupport.Binder binder) {
        List<ExhibitorRow> rows = DaoSupport.query(connection, sql, binder, DaoSupport::exhibitor);
        // The map index must match the Exhibitor constructor's argument position, 0 through 7;
        // reordering the fetch calls or the arguments would put relations in the wrong slot.
        LongSparseArray[] maps = new LongSparseArray[8];
        for (int m = 0; m < maps.length; m++) {
            maps[m] = new LongSparseArray<List>();
            for (ExhibitorRow row : rows) {
                maps[m].put(row.getId(), new ArrayList<>());
            }
        }
        // All eight fetches run on the one connection of the enclosing call, after the exhibitor
        // rows are read.
        relations.fetchCbaDownloadables(connection, maps[0]);
        relations.fetchExhibitorDownloadables(connection, maps[1]);
        relations.fetchCbaProducts(connection, maps[2]);
        relations.fetchExhibitorProducts(connection, maps[3]);
        relations.fetchExhibitorLocations(connection, maps[4]);
        relations.fetchExhibitorSessions(connection, maps[5]);
        relations.fetchSessionExhibitors(connection, maps[6]);
        relations.fetchExhibitorInterests(connection, maps[7]);
        List<Exhibitor> result = new ArrayList<>();
        // The result follows the query's row order, so ORDER in the SQL decides the list order.
        for (ExhibitorRow row : rows) {
            long id = row.getId();
            result.add(new Exhibitor(row, (List) maps[0].get(id), (List) maps[1].get(id), (List) maps[2].get(id), (List) maps[3].get(id),
                    (List) maps[4].get(id), (List) maps[5].get(id), (List) maps[6].get(id), (List) maps[7].get(id)));
        }
        return result;
    }

    private List<Exhibitor> exhibitors(String sql, DaoSupport.Binder binder) {
        // Runs as a read-only operation without a transaction; the write paths below pass the
        // opposite flags.
        return DBUtil.performBlocking(__db, true, false, connection -> exhibitors(connection, sql, binder));
    }

    private static Exhibitor single(List<Exhibitor> exhibitors) {
        // No row gives null, and with several rows only the first is returned.
        return exhibitors.isEmpty() ? null : exhibitors.get(0);
    }

    @Override
    public void insertAll(List list) {
        // The insert adapter runs inside a writable transaction.
        DBUtil.performBlocking(__db, false, true, connection -> {
            insertAdapter.insert(connection, (List<ExhibitorRow>) list);
            return Unit.INSTANCE;
        });
    }

    @Override
    public void saveExhibitor(ExhibitorRow exhibitorEntity2) {
        DBUtil.performBlocking(__db, false, true, connection -> {
            insertAdapter.insert(connection, exhibitorEntity2);
            return Unit.INSTANCE;
        });
    }

    @Override
    public void deleteByIds(List list) {
        // DaoSupport.in emits one placeholder per id, and DaoSupport.longs binds the ids in list
        // order.
        DaoSupport.write(__db, DaoSupport.in("DELETE FROM `exhibitor` WHERE `_id` IN ", list.size(), ""), DaoSupport.longs(list));
    }

    @Override
    public void deleteById(long l) {
        // Matches on bonaEventId, so every exhibitor of event l is removed in one statement.
        DaoSupport.write(__db, "DELETE FROM `exhibitor` WHERE `bonaEventId` = ?", statement -> statement.bindLong(1, l));
    }

    @Override
    public Exhibitor getById(long l) {
        // The query leaves out ORDER because single() takes only the first row anyway.
        return single(exhibitors("SELECT e.* FROM `exhibitor` e WHERE e.`_id` = ?", statement -> statement.bindLong(1, l)));
    }

    @Override
    public List getByExhibitorId(long l) {
        // l is the event id: the result is all of that event's exhibitors, sorted by name.
        return exhibitors("SELECT e.* FROM `exhibitor` e WHERE e.`bonaEventId` = ?" + ORDER, statement -> statement.bindLong(1, l));
    }

    @Override
    public Exhibitor getByKeys(long l, long l1) {
        // getRange filters by both exhibitor id l and event l1, so a record is returned only when
        // the exhibitor belongs to that event.
        return single(getRange(l, l1));
    }

    @Override
    public List getByIds(List list) {
        return exhibitors(DaoSupport.in("SELECT e.* FROM `exhibitor` e WHERE e.`_id` IN ", list.size(), ORDER), DaoSupport.longs(list));
    }

    @Override
    public List getRecordsByIds(List list) {
        // Delegates directly to getByIds, so it has the same ordering and relation loading.
        return getByIds(list);
    }

    /** The ids of the event's (l1) interests the exhibitor (l) has. */
    @Override
    public List getRangeIds(long l, long l1) {
        // In exhibitor_interest, ownerId is the exhibitor and relatedId the interest, so this
        // joins from the exhibitor's links to the interest rows.
        return DaoSupport.list(__db, "SELECT i.`_id` FROM `interest` i INNER JOIN `exhibitor_interest` ei ON ei.`relatedId` = i.`_id` "
                + "WHERE ei.`ownerId` = ? AND i.`bonaEventId` = ?", statement -> {
                    statement.bindLong(1, l);
                    statement.bindLong(2, l1);
                }, s -> DaoSupport.num(s, "_id"));
    }

    @Override
    public List getRange(long l, long l1) {
        return exhibitors("SELECT e.* FROM `exhibitor` e WHERE e.`_id` = ? AND e.`bonaEventId` = ?", statement -> {
            statement.bindLong(1, l);
            statement.bindLong(2, l1);
        });
    }

    /** Other exhibitors of the event (j2) with an interest of one of the origin ids (list), at most i of them. */
    @Override
    public List queryPage(long j, long j2, int i, List list) {
        // DISTINCT keeps an exhibitor that matches several origin ids to one row. Rows are mapped
        // by DaoSupport::exhibitor without the relation loaders that exhibitors() runs.
        return DaoSupport.list(__db, DaoSupport.in("SELECT DISTINCT e.* FROM `exhibitor` e INNER JOIN `exhibitor_interest` ei ON ei.`ownerId` = e.`_id` "
                + "INNER JOIN `interest` it ON it.`_id` = ei.`relatedId` WHERE e.`_id` != ? AND e.`bonaEventId` = ? AND it.`originId` IN ",
                list.size(), ORDER + " LIMIT ?"), statement -> {
                    statement.bindLong(1, j);
                    statement.bindLong(2, j2);
                    // bindTexts fills index 3 onward with the origin ids and its result is the
                    // index for LIMIT. With two ids, they take 3 and 4 and the limit goes at 5.
                    statement.bindLong(DaoSupport.bindTexts(statement, 3, list), i);
                }, DaoSupport::exhibitor);
    }

    /** Other exhibitors of the event (j2), at most i of them. */
    @Override
    public List getPaged(long j, long j2, int i) {
        // Index 1 excludes the given exhibitor, index 2 is the event and index 3 caps the count;
        // LIMIT applies after the name ordering.
        return exhibitors("SELECT e.* FROM `exhibitor` e WHERE e.`_id` != ? AND e.`bonaEventId` = ?" + ORDER + " LIMIT ?", statement -> {
            statement.bindLong(1, j);
            statement.bindLong(2, j2);
            statement.bindLong(3, i);
        });
    }

    /** The sessions the exhibitor (j) takes part in. */
    @Override
    public List getSessionsByHall(long j) {
        // Unlike the exhibitor_* tables, session_exhibitor has the session as ownerId and the
        // exhibitor as relatedId. The sessions come back by start time.
        return DaoSupport.list(__db, "SELECT s.* FROM `session` s INNER JOIN `session_exhibitor` se ON se.`ownerId` = s.`_id` "
                + "WHERE se.`relatedId` = ? ORDER BY s.`runningTimeFrom`", statement -> statement.bindLong(1, j), DaoSupport::session);
    }

    @Override
    public Flow getDetails(long j) {
        // The Flow re-runs the read when any of these tables changes. A relation table read
        // through exhibitors() but missing from this list would not trigger a new emission.
        return FlowUtil.createFlow(__db, false, new String[]{"exhibitor", "exhibitor_cba_downloadable", "exhibitor_downloadable",
                "exhibitor_cba_product", "exhibitor_product", "exhibitor_location", "exhibitor_session", "session_exhibitor", "exhibitor_interest"},
                connection -> single(exhibitors(connection, "SELECT e.* FROM `exhibitor` e WHERE e.`_id` = ?", statement -> statement.bindLong(1, j))));
    }

    @Override
    public List queryFiltered(Set set, boolean z, Set set2, boolean z2, Set set3, boolean z3, Set set4, boolean z4, boolean z5, boolean z6,
            boolean z7, long j, int i, int i2) {
        // Passing null text leaves out the full-text clause and its parameter.
        return filtered(null, set, z, set2, z2, set3, z3, set4, z4, z5, z6, z7, j, i, i2);
    }

    @Override
    public List queryByText(String str, Set set, boolean z, Set set2, boolean z2, Set set3, boolean z3, Set set4, boolean z4, boolean z5,
            boolean z6, boolean z7, long j, int i, int i2) {
        return filtered(str, set, z, set2, z2, set3, z3, set4, z4, z5, z6, z7, j, i, i2);
    }

    /**
     * Ids of the event's (j) exhibitors, by name, narrowed by each filter that is on: the search index (text), the
     * interests, the countries (regions), the buildings of their locations (halls) and the stages, then featured,
     * start-up and GSMA-member only; a page of i from i2 on.
     */
    private List filtered(String text, Set interests, boolean byInterest, Set regions, boolean byRegion, Set halls, boolean byHall, Set stages,
            boolean byStage, boolean featured, boolean startUp, boolean gsmaMember, long j, int i, int i2) {
        // Each optional clause adds placeholders in the same order the binder below fills them. A
        // clause added here without a matching bind, or bound in another place, shifts every later
        // index.
        String sql = "SELECT e.`_id` FROM `exhibitor` e WHERE e.`bonaEventId` = ?"
                + (text != null ? " AND e.`_id` IN (SELECT `entityId` FROM `FTS` WHERE `value` MATCH ? AND `entity` = 'exhibitor')" : "")
                + (byInterest ? DaoSupport.in(" AND e.`_id` IN (SELECT `ownerId` FROM `exhibitor_interest` WHERE `relatedId` IN ", interests.size(), ")") : "")
                + (byRegion ? DaoSupport.in(" AND e.`addressCountry` IN ", regions.size(), "") : "")
                + (byHall ? DaoSupport.in(" AND e.`_id` IN (SELECT el.`ownerId` FROM `exhibitor_location` el INNER JOIN `point_of_interest` p "
                        + "ON p.`_id` = el.`relatedId` WHERE p.`buildingId` IN ", halls.size(), ")") : "")
                + (byStage ? DaoSupport.in(" AND e.`stage` IN ", stages.size(), "") : "")
                + (featured ? " AND e.`featured` = 1" : "") + (startUp ? " AND e.`startUp` = 1" : "") + (gsmaMember ? " AND e.`gsmaMember` = 1" : "")
                + ORDER + " LIMIT ? OFFSET ?";
        return DaoSupport.list(__db, sql, statement -> {
            statement.bindLong(1, j);
            // With text set, two interests and three halls on, text takes 2, interests 3 and 4,
            // halls 5 to 7, the limit 8 and the offset 9.
            int next = 2;
            if (text != null) {
                statement.bindText(next++, text);
            }
            if (byInterest) {
                // The bind helpers return the next free index after binding one value per element
                // of the set.
                next = DaoSupport.bindLongs(statement, next, interests);
            }
            if (byRegion) {
                next = DaoSupport.bindLongs(statement, next, regions);
            }
            if (byHall) {
                next = DaoSupport.bindLongs(statement, next, halls);
            }
            if (byStage) {
                next = DaoSupport.bindTexts(statement, next, stages);
            }
            // i is bound to LIMIT and i2 to OFFSET, the last two placeholders of the query.
            statement.bindLong(next, i);
            statement.bindLong(next + 1, i2);
        }, s -> DaoSupport.num(s, "_id"));
    }
}
