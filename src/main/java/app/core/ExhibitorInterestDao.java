/*
 * Accesses exhibitor interests through Room. Inserts go through the insert adapter. Deletes by
 * owner id build an IN list with one placeholder per id. Both run inside DBUtil.performBlocking as
 * write transactions. Every read builds SQL over the interest and interest_parent tables and runs
 * it through the private interests helper. That helper maps rows to InterestRow, seeds a parent
 * list and a topic slot for each id, lets AgendaDao fill both, and then joins everything into
 * InterestWithRelations in the query's row order.
 */
package app.core;

import kotlin.collections.CollectionsKt;

import kotlin.Unit;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import androidx.collection.ArrayMap;
import androidx.collection.LongSparseArray;
import androidx.room.EntityDeleteOrUpdateAdapter;
import androidx.room.EntityInsertAdapter;
import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;


public final class ExhibitorInterestDao implements InterestDao {
    public static final Companion Companion = new Companion(null);
    public final RoomDatabase __db;
    public final EntityInsertAdapter __insertAdapter;
    public final EntityDeleteOrUpdateAdapter __deleteAdapter;

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * The DAO declares no type converters, so an empty list is returned.
         */
        public final List<Class<?>> getRequiredConverters() {
            return CollectionsKt.emptyList();
        }
    }

    public ExhibitorInterestDao(RoomDatabase roomDatabase) {
        Intrinsics.checkNotNullParameter(roomDatabase, "__db");
        this.__db = roomDatabase;
        this.__insertAdapter = new ExhibitorInterestInsertAdapter();
        this.__deleteAdapter = new ExhibitorInterestDeleteAdapter();
    }

    // Binds every id to its placeholder and runs the delete statement.
    public static final Unit executeDelete(String sql, List ids, SQLiteConnection connection) {
        Intrinsics.checkNotNullParameter(connection, "_connection");
        // Placeholders are bound from index 1 in list order, matching the question marks that
        // appendPlaceholders wrote. Each id is cast to Number, so a non-numeric element throws.
        // The finally block closes the statement even when binding or step throws.
        SQLiteStatement statement = connection.prepare(sql);
        try {
            Iterator iterator = ids.iterator();
            int index = 1;
            while (iterator.hasNext()) {
                statement.bindLong(index, ((Number) iterator.next()).longValue());
                index++;
            }
            statement.step();
        } finally {
            statement.close();
        }
        return Unit.INSTANCE;
    }

    public static final Unit executeInsert(ExhibitorInterestDao dao, List entities, SQLiteConnection connection) {
        Intrinsics.checkNotNullParameter(connection, "_connection");
        dao.__insertAdapter.insert(connection, entities);
        return Unit.INSTANCE;
    }

    @Override
    public void insertAll(List list) {
        Intrinsics.checkNotNullParameter(list, "entities");
        // The flags are read-only false and in-transaction true, so the whole batch insert commits
        // or fails together.
        DBUtil.performBlocking(this.__db, false, true, connection -> executeInsert(this, list, (SQLiteConnection) connection));
    }

    @Override
    public void deleteByOwnerIds(List list) {
        Intrinsics.checkNotNullParameter(list, "ids");
        StringBuilder sb = new StringBuilder();
        sb.append("DELETE FROM exhibitor_interest WHERE ownerId IN (");
        // Writes one placeholder per id, so three ids give IN (?,?,?).
        StringUtil.appendPlaceholders(sb, list.size());
        sb.append(")");
        String sb2 = sb.toString();
        Intrinsics.checkNotNullExpressionValue(sb2, "toString(...)");
        DBUtil.performBlocking(this.__db, false, true, connection -> executeDelete(sb2, list, (SQLiteConnection) connection));
    }

    /**
     * This column order fixes the indexes read in interests: 0 _id, 1 label, 2 isParent, 3 termId,
     * 4 isFreeText, 5 maxChild, 6 icon, 7 originId, 8 nameEn, 9 nameEs, 10 nameZh, 11 ordering, 12
     * bonaEventId. DISTINCT drops repeats when a join returns the same interest more than once.
     */
    private static final String INTEREST_COLUMNS = "SELECT DISTINCT T._id, T.label, T.isParent, T.termId, T.isFreeText, T.maxChild, T.icon,"
            + " T.originId, T.nameEn, T.nameEs, T.nameZh, T.ordering, T.bonaEventId FROM interest T ";
    /**
     * Takes five bound ids in order: first the parent to match, then four ids whose children are
     * excluded. findInterests fills these with aoi first, then aor, jfu, passtype and cma.
     */
    private static final String UNDER_AOI = "INNER JOIN interest_parent P ON T._id = P.ownerId WHERE P.relatedId = ?"
            + " AND T._id NOT IN (SELECT ownerId FROM interest_parent WHERE relatedId IN (?, ?, ?, ?))";

    @Override
    public InterestWithRelations findById(long id) {
        List<InterestWithRelations> rows = interests(INTEREST_COLUMNS + "WHERE T._id = ?", statement -> statement.bindLong(1, id));
        // Returns the first matching row, or null when nothing matches.
        return rows.isEmpty() ? null : rows.get(0);
    }

    @Override
    public List<Long> findParentIds(List<Long> interestIds) {
        // The query has no DISTINCT and reads column 0 of each link row, so an interest with
        // several parents contributes several ids.
        return DaoSupport.list(__db, DaoSupport.in("SELECT relatedId FROM interest_parent WHERE ownerId IN ", interestIds.size(), ""),
                DaoSupport.longs(interestIds), statement -> statement.getLong(0));
    }

    @Override
    public List<InterestWithRelations> findByParent(long parentId, long now) {
        return interests(INTEREST_COLUMNS + "INNER JOIN interest_parent P ON T._id = P.ownerId WHERE P.relatedId = ? ORDER BY T.ordering, T.label",
                statement -> statement.bindLong(1, parentId));
    }

    @Override
    public List<InterestWithRelations> findByLabel(String label, long now) {
        return interests(INTEREST_COLUMNS + "WHERE T.label = ?", statement -> statement.bindText(1, label));
    }

    @Override
    public List<InterestWithRelations> queryByFilter(long interestId, Long parentId, long now) {
        // Without a parent id, the interest is matched by id alone. With one, the join also
        // requires a link to that parent, so an unlinked interest yields an empty list.
        if (parentId == null) {
            return interests(INTEREST_COLUMNS + "WHERE T._id = ?", statement -> statement.bindLong(1, interestId));
        }
        return interests(INTEREST_COLUMNS + "INNER JOIN interest_parent P ON T._id = P.ownerId WHERE T._id = ? AND P.relatedId = ?",
                statement -> {
                    statement.bindLong(1, interestId);
                    statement.bindLong(2, parentId);
                });
    }

    @Override
    public List<InterestWithRelations> findInterests(long aoi, long aor, long jfu, long passtype, long cma, long now) {
        return interests(INTEREST_COLUMNS + UNDER_AOI + " ORDER BY T.label",
                statement -> DaoSupport.bindLongs(statement, 1, CollectionsKt.listOf(aoi, aor, jfu, passtype, cma)));
    }

    @Override
    public List<InterestWithRelations> findProfileInterests(long aoi, long aor, long jfu, long passtype, long cma, List<Long> interestIds, long now) {
        return interests(DaoSupport.in(INTEREST_COLUMNS + UNDER_AOI + " AND T._id IN ", interestIds.size(), " ORDER BY T.label"),
                statement -> DaoSupport.bindLongs(statement, DaoSupport.bindLongs(statement, 1, CollectionsKt.listOf(aoi, aor, jfu, passtype, cma)), interestIds));
    }

    /** Reads the interests sql selects (INTEREST_COLUMNS order), then their parent links and topics. */
    private List<InterestWithRelations> interests(String sql, DaoSupport.Binder binder) {
        // Runs read-only and outside a transaction. The main query and both relation loads share
        // this one connection.
        return DBUtil.performBlocking(__db, true, false, connection -> {
            SQLiteConnection db = (SQLiteConnection) connection;
            // Nullable columns are tested with isNull before they are read. isParent and
            // isFreeText become booleans by comparing them with 0.
            List<InterestRow> rows = DaoSupport.query(db, sql, binder, statement -> new InterestRow(statement.getLong(0),
                    statement.isNull(3) ? null : statement.getLong(3), statement.getText(1), statement.getLong(2) != 0,
                    statement.isNull(5) ? null : (int) statement.getLong(5), statement.isNull(4) ? null : statement.getLong(4) != 0,
                    text(statement, 6), text(statement, 7), text(statement, 8), text(statement, 9), text(statement, 10),
                    text(statement, 11), statement.isNull(12) ? null : statement.getLong(12)));
            LongSparseArray<List<InterestParentData>> parents = new LongSparseArray<>();
            ArrayMap<String, TopicEntity> topics = new ArrayMap<>();
            for (InterestRow row : rows) {
                // Every id is seeded with an empty parent list and a null topic entry before
                // loading, with topics keyed by the id's decimal string, so both loaders receive
                // the full key set.
                parents.put(row.getId(), new ArrayList<>());
                topics.put(String.valueOf(row.getId()), null);
            }
            AgendaDao relations = new AgendaDao(__db);
            relations.loadInterestParents(db, parents);
            relations.loadTopics(db, topics);
            List<InterestWithRelations> result = new ArrayList<>();
            // This second pass follows the rows list, so the result keeps the SQL's ordering.
            for (InterestRow row : rows) {
                result.add(new InterestWithRelations(row, parents.get(row.getId()), topics.get(String.valueOf(row.getId()))));
            }
            return result;
        });
    }

    private static String text(SQLiteStatement statement, int column) {
        return statement.isNull(column) ? null : statement.getText(column);
    }
}
