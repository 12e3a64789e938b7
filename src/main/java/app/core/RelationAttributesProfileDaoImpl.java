/*
 * Gives the app read and write access to the relation_attributes_profile table through a Room
 * database. Each public method holds or builds a SQL string and passes a callback to
 * DBUtil.performBlocking, or to FlowUtil.createFlow for the two observable queries. The callback
 * is one of the static helpers here. It prepares the statement on the connection it is given,
 * binds arguments, steps through the rows and closes the statement in a finally block. Four
 * helpers turn each full row into a FavoriteInfo with the same column mapping, and both insert
 * paths share one insert adapter.
 */
package app.core;

import androidx.room.EntityDeleteOrUpdateAdapter;
import androidx.room.EntityInsertAdapter;
import androidx.room.RoomDatabase;
import androidx.room.coroutines.FlowUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.SQLiteStatementUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.flow.Flow;

@SuppressWarnings(value = {"unchecked", "deprecation", "all"})
public final class RelationAttributesProfileDaoImpl implements RelationDao {

    public static final Companion Companion = new Companion(null);
    // Every query and write runs against this database, and each callback works on a connection
    // that it supplies.
    public final RoomDatabase database;
    // Shared by insert and insertAll. Its INSERT OR REPLACE statement writes all ten columns.
    public final EntityInsertAdapter<FavoriteInfo> insertAdapter;
    // Binds ownerId and relatedId into a DELETE that matches a row on both columns.
    public final EntityDeleteOrUpdateAdapter<FavoriteInfo> deleteAdapter;

    // Reads columns by position, not by name. Column 0 is relatedId, aliased attendeeId, and
    // column 1 is note, in the order of the SELECT in findById, so reordering that SELECT would
    // swap the two AttendeeNote fields. When no rows match, the result is an empty list, not null.
    public static final List findById$lambda$7(String sql, long ownerId, SQLiteConnection _connection) {
        Intrinsics.checkNotNullParameter(_connection, "_connection");
        SQLiteStatement _stmt = _connection.prepare(sql);
        try {
            _stmt.bindLong(1, ownerId);
            List _result = new ArrayList();
            while (_stmt.step()) {
                String attendeeId = _stmt.getText(0);
                String note = _stmt.getText(1);
                AttendeeNote attendeeNote = new AttendeeNote(attendeeId, note);
                _result.add(attendeeNote);
            }
            return _result;
        } finally {
            _stmt.close();
        }
    }

    // A COUNT(*) with no GROUP BY yields exactly one row, so the 0 fallback only covers a
    // statement that yields none. The long count is narrowed with an int cast, which keeps only
    // its low 32 bits.
    public static final int findByRelatedId$lambda$11(String sql, long ownerId, SQLiteConnection _connection) {
        Intrinsics.checkNotNullParameter(_connection, "_connection");
        SQLiteStatement _stmt = _connection.prepare(sql);
        try {
            _stmt.bindLong(1, ownerId);
            return _stmt.step() ? (int) _stmt.getLong(0) : 0;
        } finally {
            _stmt.close();
        }
    }

    // Only the first row is read. When no row matches, or its column 0 is NULL, the result is
    // null. getNote sends its note query here, so if several rows share one relatedId, the note
    // comes from whichever row SQLite returns first.
    public static final String findOwnerIdOf$lambda$4(String sql, String relatedId, SQLiteConnection _connection) {
        Intrinsics.checkNotNullParameter(_connection, "_connection");
        SQLiteStatement _stmt = _connection.prepare(sql);
        try {
            _stmt.bindText(1, relatedId);
            return _stmt.step() && !_stmt.isNull(0) ? _stmt.getText(0) : null;
        } finally {
            _stmt.close();
        }
    }

    // Runs the insert adapter on a writable connection inside a transaction and blocks the caller
    // until it ends. A row that clashes on a unique constraint replaces the existing one instead
    // of failing.
    @Override
    public void insert(FavoriteInfo relationAttributesProfileEntity) {
        Intrinsics.checkNotNullParameter(relationAttributesProfileEntity, "relationAttributesProfileEntity");
        DBUtil.performBlocking(this.database, false, true, new Function1() {
            @Override
            public final Object invoke(Object obj) {
                return RelationAttributesProfileDaoImpl.insert$lambda$21(RelationAttributesProfileDaoImpl.this, relationAttributesProfileEntity, (SQLiteConnection) obj);
            }
        });
    }

    public static final List findAll$lambda$3(String sql, SQLiteConnection _connection) {
        Intrinsics.checkNotNullParameter(_connection, "_connection");
        SQLiteStatement _stmt = _connection.prepare(sql);
        try {
            // Each column index is looked up by name once, before the loop, so the mapping does
            // not depend on column order in the table. getColumnIndexOrThrow throws if a named
            // column is absent, for example modifiedDate, which feeds the modifiedTime index.
            int _columnIndexOfOwnerId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "ownerId");
            int _columnIndexOfRelatedId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "relatedId");
            int _columnIndexOfType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "type");
            int _columnIndexOfSendInvitation = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "sendInvitation");
            int _columnIndexOfUpdated = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "updated");
            int _columnIndexOfNote = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "note");
            int _columnIndexOfUpdatedByDevice = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "updatedByDevice");
            int _columnIndexOfFavorite = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "favorite");
            int _columnIndexOfModifiedTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "modifiedDate");
            int _columnIndexOfMarkAsDeleted = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "markAsDeleted");
            ArrayList arrayList = new ArrayList();
            while (_stmt.step()) {
                long ownerId = _stmt.getLong(_columnIndexOfOwnerId);
                String relatedId = _stmt.getText(_columnIndexOfRelatedId);
                String type = _stmt.getText(_columnIndexOfType);
                // Flags are stored as integers. NULL stays null, 0 becomes false and any other
                // value becomes true, so a stored 2 reads as true.
                Integer sendInvitationValue = _stmt.isNull(_columnIndexOfSendInvitation) ? null : Integer.valueOf((int) _stmt.getLong(_columnIndexOfSendInvitation));
                Boolean sendInvitation = sendInvitationValue != null ? Boolean.valueOf(sendInvitationValue.intValue() != 0) : null;
                // updated is kept as a nullable Integer, not turned into a flag. The long is
                // narrowed with an int cast.
                Integer updated = _stmt.isNull(_columnIndexOfUpdated) ? null : Integer.valueOf((int) _stmt.getLong(_columnIndexOfUpdated));
                String note = _stmt.isNull(_columnIndexOfNote) ? null : _stmt.getText(_columnIndexOfNote);
                // Unlike the other flags, updatedByDevice has no NULL check and maps straight to a
                // primitive boolean.
                boolean updatedByDevice = ((int) _stmt.getLong(_columnIndexOfUpdatedByDevice)) != 0;
                Integer favoriteValue = _stmt.isNull(_columnIndexOfFavorite) ? null : Integer.valueOf((int) _stmt.getLong(_columnIndexOfFavorite));
                Boolean favorite = favoriteValue != null ? Boolean.valueOf(favoriteValue.intValue() != 0) : null;
                long modifiedDate = _stmt.getLong(_columnIndexOfModifiedTime);
                Integer markAsDeletedValue = _stmt.isNull(_columnIndexOfMarkAsDeleted) ? null : Integer.valueOf((int) _stmt.getLong(_columnIndexOfMarkAsDeleted));
                Boolean markAsDeleted = markAsDeletedValue != null ? Boolean.valueOf(markAsDeletedValue.intValue() != 0) : null;
                // The arguments follow FavoriteInfo's constructor order, so reordering them would
                // put values into the wrong fields without any error.
                arrayList.add(new FavoriteInfo(ownerId, relatedId, type, sendInvitation, updated, note, updatedByDevice, favorite, modifiedDate, markAsDeleted));
            }
            // An empty table gives an empty list.
            return arrayList;
        } finally {
            _stmt.close();
        }
    }

    // Counts only the rows whose updated column equals 1. The query runs read-only and outside a
    // transaction, and the result comes back boxed as a Number before being unwrapped to long.
    @Override
    public long count() {
        return ((Number) DBUtil.performBlocking(this.database, true, false, new Function1() {
            @Override
            public final Object invoke(Object obj) {
                return Long.valueOf(RelationAttributesProfileDaoImpl.count$lambda$23("SELECT COUNT(*) FROM relation_attributes_profile WHERE updated = 1", (SQLiteConnection) obj));
            }
        })).longValue();
    }

    // Binds the two update values and the limit in the order their placeholders appear in
    // queryPage's SQL. The row mapping that follows matches findAll$lambda$3,
    // queryDeletedByUpdatePage$lambda$20 and findType$lambda$1, so a column change must be made in
    // all four.
    public static final List queryByUpdatePage$lambda$19(String sql, int onUpdate, int afterUpdate, int limit, SQLiteConnection _connection) {
        Intrinsics.checkNotNullParameter(_connection, "_connection");
        SQLiteStatement _stmt = _connection.prepare(sql);
        try {
            long onUpdateValue = onUpdate;
            _stmt.bindLong(1, onUpdateValue);
            _stmt.bindLong(2, afterUpdate);
            _stmt.bindLong(3, limit);
            int _columnIndexOfOwnerId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "ownerId");
            int _columnIndexOfRelatedId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "relatedId");
            int _columnIndexOfType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "type");
            int _columnIndexOfSendInvitation = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "sendInvitation");
            int _columnIndexOfUpdated = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "updated");
            int _columnIndexOfNote = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "note");
            int _columnIndexOfUpdatedByDevice = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "updatedByDevice");
            int _columnIndexOfFavorite = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "favorite");
            int _columnIndexOfModifiedTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "modifiedDate");
            int _columnIndexOfMarkAsDeleted = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "markAsDeleted");
            ArrayList arrayList = new ArrayList();
            while (_stmt.step()) {
                long ownerId = _stmt.getLong(_columnIndexOfOwnerId);
                String relatedId = _stmt.getText(_columnIndexOfRelatedId);
                String type = _stmt.getText(_columnIndexOfType);
                Integer sendInvitationValue = _stmt.isNull(_columnIndexOfSendInvitation) ? null : Integer.valueOf((int) _stmt.getLong(_columnIndexOfSendInvitation));
                Boolean sendInvitation = sendInvitationValue != null ? Boolean.valueOf(sendInvitationValue.intValue() != 0) : null;
                Integer updated = _stmt.isNull(_columnIndexOfUpdated) ? null : Integer.valueOf((int) _stmt.getLong(_columnIndexOfUpdated));
                String note = _stmt.isNull(_columnIndexOfNote) ? null : _stmt.getText(_columnIndexOfNote);
                boolean updatedByDevice = ((int) _stmt.getLong(_columnIndexOfUpdatedByDevice)) != 0;
                Integer favoriteValue = _stmt.isNull(_columnIndexOfFavorite) ? null : Integer.valueOf((int) _stmt.getLong(_columnIndexOfFavorite));
                Boolean favorite = favoriteValue != null ? Boolean.valueOf(favoriteValue.intValue() != 0) : null;
                long modifiedDate = _stmt.getLong(_columnIndexOfModifiedTime);
                Integer markAsDeletedValue = _stmt.isNull(_columnIndexOfMarkAsDeleted) ? null : Integer.valueOf((int) _stmt.getLong(_columnIndexOfMarkAsDeleted));
                Boolean markAsDeleted = markAsDeletedValue != null ? Boolean.valueOf(markAsDeletedValue.intValue() != 0) : null;
                arrayList.add(new FavoriteInfo(ownerId, relatedId, type, sendInvitation, updated, note, updatedByDevice, favorite, modifiedDate, markAsDeleted));
            }
            return arrayList;
        } finally {
            _stmt.close();
        }
    }

    // Holds a helper that returns an empty, read-only Kotlin list. The static Companion field is
    // built through the marker overload with null.
    public static final class Companion {
        public Companion() {
        }

        public final List emptyList() {
            return CollectionsKt.emptyList();
        }

        /**
         * This overload ignores its marker argument and only delegates to the no-argument
         * constructor.
         */
        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }

    // Both adapters are created once per DAO and reused on every call. A null database makes
    // checkNotNullParameter throw before any field is set.
    public RelationAttributesProfileDaoImpl(RoomDatabase __db) {
        Intrinsics.checkNotNullParameter(__db, "__db");
        this.database = __db;
        this.insertAdapter = new RelationAttributesProfileInsertAdapter();
        this.deleteAdapter = new RelationAttributesProfileDeleteAdapter();
    }

    // Reads the single value of a COUNT(*) query. 0L is returned only if the statement yields no
    // row.
    public static final long count$lambda$23(String sql, SQLiteConnection _connection) {
        Intrinsics.checkNotNullParameter(_connection, "_connection");
        SQLiteStatement _stmt = _connection.prepare(sql);
        try {
            return _stmt.step() ? _stmt.getLong(0) : 0L;
        } finally {
            _stmt.close();
        }
    }

    // The SQL is built at call time because the length of the IN list depends on relatedIds. The
    // delete runs in a write transaction and blocks the caller.
    @Override
    public void deleteRelated(long onwerId, List<String> relatedIds) {
        Intrinsics.checkNotNullParameter(relatedIds, "relatedIds");
        StringBuilder _stringBuilder = new StringBuilder();
        _stringBuilder.append("DELETE FROM relation_attributes_profile where ownerId = ");
        _stringBuilder.append("?");
        _stringBuilder.append(" AND relatedId in(");
        // Appends one comma-separated placeholder per id. For three ids the SQL ends in "relatedId
        // in(?,?,?)", and the owner binds at index 1 and the ids at 2 to 4. An empty list gets no
        // placeholders, so the IN list is left empty.
        StringUtil.appendPlaceholders(_stringBuilder, relatedIds.size());
        _stringBuilder.append(")");
        String _sql = _stringBuilder.toString();
        Intrinsics.checkNotNullExpressionValue(_sql, "toString(...)");
        DBUtil.performBlocking(this.database, false, true, new Function1() {
            @Override
            public final Object invoke(Object obj) {
                return RelationAttributesProfileDaoImpl.deleteRelated$lambda$5(_sql, onwerId, relatedIds, (SQLiteConnection) obj);
            }
        });
    }

    // Hands the whole list to the adapter in one call inside a single transaction. If the insert
    // throws part-way, rows already written in that call are rolled back with it.
    @Override
    public void insertAll(List<FavoriteInfo> relationAttributesProfileEntity) {
        Intrinsics.checkNotNullParameter(relationAttributesProfileEntity, "relationAttributesProfileEntity");
        DBUtil.performBlocking(this.database, false, true, new Function1() {
            @Override
            public final Object invoke(Object obj) {
                return RelationAttributesProfileDaoImpl.insertAll$lambda$15(RelationAttributesProfileDaoImpl.this, relationAttributesProfileEntity, (SQLiteConnection) obj);
            }
        });
    }

    // Returns a Flow that reruns the query whenever relation_attributes_profile changes. Each run
    // emits a fresh list of AttendeeNote for the given owner's rows whose note is neither NULL nor
    // empty.
    @Override
    public Flow<List<AttendeeNote>> findById(final long onwerId) {
        // The alias and the column order must stay as they are, because findById$lambda$7 reads
        // column 0 as attendeeId and column 1 as note.
        final String _sql = "\n        SELECT relatedId as attendeeId, note \n        FROM relation_attributes_profile rap\n        WHERE note IS NOT NULL AND note != '' AND rap.ownerId == ?";
        return FlowUtil.createFlow(this.database, false, new String[]{"relation_attributes_profile"}, new Function1() {
            @Override
            public final Object invoke(Object obj) {
                return RelationAttributesProfileDaoImpl.findById$lambda$7(_sql, onwerId, (SQLiteConnection) obj);
            }
        });
    }

    // With no WHERE clause, this removes every row for every owner in one write transaction.
    @Override
    public void deleteAll() {
        final String _sql = "DELETE FROM relation_attributes_profile";
        DBUtil.performBlocking(this.database, false, true, new Function1() {
            @Override
            public final Object invoke(Object obj) {
                return RelationAttributesProfileDaoImpl.deleteAll$lambda$22(_sql, (SQLiteConnection) obj);
            }
        });
    }

    // Emits, and emits again after each change to the table, the number of rows for the given
    // owner whose note is neither NULL nor empty.
    @Override
    public Flow<Integer> findByRelatedId(final long onwerId) {
        final String _sql = "SELECT COUNT(*) FROM relation_attributes_profile WHERE ownerId = ? AND note IS NOT NULL AND note != ''";
        return FlowUtil.createFlow(this.database, false, new String[]{"relation_attributes_profile"}, new Function1() {
            @Override
            public final Object invoke(Object obj) {
                return Integer.valueOf(RelationAttributesProfileDaoImpl.findByRelatedId$lambda$11(_sql, onwerId, (SQLiteConnection) obj));
            }
        });
    }

    // Selects rows whose updated value equals either argument, highest updated first, at most
    // limit rows. For example, queryPage(1, 2, 50) returns up to 50 rows, with every row where
    // updated is 2 placed before those where it is 1. Passing the same value twice matches only
    // that value.
    @Override
    public List<FavoriteInfo> queryPage(final int onUpdate, final int afterUpdate, final int limit) {
        final String _sql = "\n        SELECT * \n        FROM relation_attributes_profile \n        WHERE updated = ? OR updated = ?\n        ORDER BY updated DESC\n        LIMIT ?\n    ";
        return (List) DBUtil.performBlocking(this.database, true, false, new Function1() {
            @Override
            public final Object invoke(Object obj) {
                return RelationAttributesProfileDaoImpl.queryByUpdatePage$lambda$19(_sql, onUpdate, afterUpdate, limit, (SQLiteConnection) obj);
            }
        });
    }

    // Works like queryPage but also requires markAsDeleted = 1, so rows where it is 0 or NULL are
    // left out.
    @Override
    public List<FavoriteInfo> queryFiltered(final int deletedOnUpdate, final int deletedAfterUpdate, final int limit) {
        final String _sql = "\n        SELECT * \n        FROM relation_attributes_profile \n        WHERE (updated = ? OR updated = ?) AND markAsDeleted = 1\n        ORDER BY updated DESC\n        LIMIT ?\n    ";
        return (List) DBUtil.performBlocking(this.database, true, false, new Function1() {
            @Override
            public final Object invoke(Object obj) {
                return RelationAttributesProfileDaoImpl.queryDeletedByUpdatePage$lambda$20(_sql, deletedOnUpdate, deletedAfterUpdate, limit, (SQLiteConnection) obj);
            }
        });
    }

    // Uses the same binding order and row mapping as queryByUpdatePage$lambda$19. Only the SQL
    // passed in differs, since queryFiltered adds the markAsDeleted filter.
    public static final List queryDeletedByUpdatePage$lambda$20(String sql, int onUpdate, int afterUpdate, int limit, SQLiteConnection _connection) {
        Intrinsics.checkNotNullParameter(_connection, "_connection");
        SQLiteStatement _stmt = _connection.prepare(sql);
        try {
            long onUpdateValue = onUpdate;
            _stmt.bindLong(1, onUpdateValue);
            _stmt.bindLong(2, afterUpdate);
            _stmt.bindLong(3, limit);
            int _columnIndexOfOwnerId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "ownerId");
            int _columnIndexOfRelatedId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "relatedId");
            int _columnIndexOfType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "type");
            int _columnIndexOfSendInvitation = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "sendInvitation");
            int _columnIndexOfUpdated = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "updated");
            int _columnIndexOfNote = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "note");
            int _columnIndexOfUpdatedByDevice = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "updatedByDevice");
            int _columnIndexOfFavorite = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "favorite");
            int _columnIndexOfModifiedTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "modifiedDate");
            int _columnIndexOfMarkAsDeleted = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "markAsDeleted");
            ArrayList arrayList = new ArrayList();
            while (_stmt.step()) {
                long ownerId = _stmt.getLong(_columnIndexOfOwnerId);
                String relatedId = _stmt.getText(_columnIndexOfRelatedId);
                String type = _stmt.getText(_columnIndexOfType);
                Integer sendInvitationValue = _stmt.isNull(_columnIndexOfSendInvitation) ? null : Integer.valueOf((int) _stmt.getLong(_columnIndexOfSendInvitation));
                Boolean sendInvitation = sendInvitationValue != null ? Boolean.valueOf(sendInvitationValue.intValue() != 0) : null;
                Integer updated = _stmt.isNull(_columnIndexOfUpdated) ? null : Integer.valueOf((int) _stmt.getLong(_columnIndexOfUpdated));
                String note = _stmt.isNull(_columnIndexOfNote) ? null : _stmt.getText(_columnIndexOfNote);
                boolean updatedByDevice = ((int) _stmt.getLong(_columnIndexOfUpdatedByDevice)) != 0;
                Integer favoriteValue = _stmt.isNull(_columnIndexOfFavorite) ? null : Integer.valueOf((int) _stmt.getLong(_columnIndexOfFavorite));
                Boolean favorite = favoriteValue != null ? Boolean.valueOf(favoriteValue.intValue() != 0) : null;
                long modifiedDate = _stmt.getLong(_columnIndexOfModifiedTime);
                Integer markAsDeletedValue = _stmt.isNull(_columnIndexOfMarkAsDeleted) ? null : Integer.valueOf((int) _stmt.getLong(_columnIndexOfMarkAsDeleted));
                Boolean markAsDeleted = markAsDeletedValue != null ? Boolean.valueOf(markAsDeletedValue.intValue() != 0) : null;
                arrayList.add(new FavoriteInfo(ownerId, relatedId, type, sendInvitation, updated, note, updatedByDevice, favorite, modifiedDate, markAsDeleted));
            }
            return arrayList;
        } finally {
            _stmt.close();
        }
    }

    // One step runs the DELETE. Unit is returned because the statement produces no value for the
    // callback to pass back.
    public static final Unit deleteAll$lambda$22(String sql, SQLiteConnection _connection) {
        Intrinsics.checkNotNullParameter(_connection, "_connection");
        SQLiteStatement _stmt = _connection.prepare(sql);
        try {
            _stmt.step();
            return Unit.INSTANCE;
        } finally {
            _stmt.close();
        }
    }

    // Binds the related id to the only placeholder of deleteByRelatedId's DELETE and runs it once.
    // Every row with that relatedId is removed, whatever its owner.
    public static final Unit deleteByType$lambda$17(String sql, String relatedId, SQLiteConnection _connection) {
        Intrinsics.checkNotNullParameter(_connection, "_connection");
        SQLiteStatement _stmt = _connection.prepare(sql);
        try {
            _stmt.bindText(1, relatedId);
            _stmt.step();
            return Unit.INSTANCE;
        } finally {
            _stmt.close();
        }
    }

    // The list must be the same one whose size set the placeholder count in the SQL. Binding then
    // fills indexes 2 up to size + 1 exactly.
    public static final Unit deleteRelated$lambda$5(String sql, long ownerId, List list, SQLiteConnection _connection) {
        Intrinsics.checkNotNullParameter(_connection, "_connection");
        SQLiteStatement _stmt = _connection.prepare(sql);
        try {
            _stmt.bindLong(1, ownerId);
            // related ids follow the owner id placeholder
            int _argIndex2 = 2;
            Iterator iterator = list.iterator();
            while (iterator.hasNext()) {
                String _item = (String) iterator.next();
                _stmt.bindText(_argIndex2, _item);
                _argIndex2++;
            }
            // A single step runs the DELETE for all the bound ids at once.
            _stmt.step();
            return Unit.INSTANCE;
        } finally {
            _stmt.close();
        }
    }

    // Inserts on the connection that performBlocking supplies, so the write joins the transaction
    // opened by insert.
    public static final Unit insert$lambda$21(RelationAttributesProfileDaoImpl relationAttributesProfileDaoImpl, FavoriteInfo favoriteInfo, SQLiteConnection _connection) {
        Intrinsics.checkNotNullParameter(_connection, "_connection");
        relationAttributesProfileDaoImpl.insertAdapter.insert(_connection, favoriteInfo);
        return Unit.INSTANCE;
    }

    // Passes the list as an Iterable, and the adapter binds and runs its insert for each element.
    public static final Unit insertAll$lambda$15(RelationAttributesProfileDaoImpl relationAttributesProfileDaoImpl, List list, SQLiteConnection _connection) {
        Intrinsics.checkNotNullParameter(_connection, "_connection");
        relationAttributesProfileDaoImpl.insertAdapter.insert(_connection, (Iterable<FavoriteInfo>) list);
        return Unit.INSTANCE;
    }

    // Reads the whole table read-only and outside a transaction. findAll$lambda$3 maps each row.
    @Override
    public List<FavoriteInfo> findAll() {
        final String _sql = "SELECT * FROM relation_attributes_profile";
        return (List) DBUtil.performBlocking(this.database, true, false, new Function1() {
            @Override
            public final Object invoke(Object obj) {
                return RelationAttributesProfileDaoImpl.findAll$lambda$3(_sql, (SQLiteConnection) obj);
            }
        });
    }

    // Returns every row with the given relatedId, whichever owner it belongs to. When none match,
    // the result is an empty list.
    @Override
    public List<FavoriteInfo> findAllByRelatedId(final String relatedId) {
        Intrinsics.checkNotNullParameter(relatedId, "relatedId");
        final String _sql = "SELECT * FROM relation_attributes_profile where relatedId = ?";
        return (List) DBUtil.performBlocking(this.database, true, false, new Function1() {
            @Override
            public final Object invoke(Object obj) {
                return RelationAttributesProfileDaoImpl.findType$lambda$1(_sql, relatedId, (SQLiteConnection) obj);
            }
        });
    }

    // Looks up the note by relatedId, with the value passed in as profileId. The result is null
    // when no row matches or when the note is NULL.
    @Override
    public String getNote(final String profileId) {
        Intrinsics.checkNotNullParameter(profileId, "profileId");
        final String _sql = "SELECT note FROM relation_attributes_profile WHERE relatedId = ?";
        return (String) DBUtil.performBlocking(this.database, true, false, new Function1() {
            @Override
            public final Object invoke(Object obj) {
                return RelationAttributesProfileDaoImpl.findOwnerIdOf$lambda$4(_sql, profileId, (SQLiteConnection) obj);
            }
        });
    }

    // Deletes in a write transaction and blocks the caller until it finishes.
    @Override
    public void deleteByRelatedId(final String relatedId) {
        Intrinsics.checkNotNullParameter(relatedId, "relatedId");
        final String _sql = "DELETE FROM relation_attributes_profile where relatedId = ?";
        DBUtil.performBlocking(this.database, false, true, new Function1() {
            @Override
            public final Object invoke(Object obj) {
                return RelationAttributesProfileDaoImpl.deleteByType$lambda$17(_sql, relatedId, (SQLiteConnection) obj);
            }
        });
    }

    // Binds the related id before resolving column indexes. The row mapping after that matches the
    // other three full-row readers.
    public static final List findType$lambda$1(String sql, String relatedIdArg, SQLiteConnection _connection) {
        Intrinsics.checkNotNullParameter(_connection, "_connection");
        SQLiteStatement _stmt = _connection.prepare(sql);
        try {
            _stmt.bindText(1, relatedIdArg);
            int _columnIndexOfOwnerId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "ownerId");
            int _columnIndexOfRelatedId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "relatedId");
            int _columnIndexOfType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "type");
            int _columnIndexOfSendInvitation = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "sendInvitation");
            int _columnIndexOfUpdated = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "updated");
            int _columnIndexOfNote = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "note");
            int _columnIndexOfUpdatedByDevice = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "updatedByDevice");
            int _columnIndexOfFavorite = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "favorite");
            int _columnIndexOfModifiedTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "modifiedDate");
            int _columnIndexOfMarkAsDeleted = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "markAsDeleted");
            ArrayList arrayList = new ArrayList();
            while (_stmt.step()) {
                long ownerId = _stmt.getLong(_columnIndexOfOwnerId);
                String relatedId = _stmt.getText(_columnIndexOfRelatedId);
                String type = _stmt.getText(_columnIndexOfType);
                Integer sendInvitationValue = _stmt.isNull(_columnIndexOfSendInvitation) ? null : Integer.valueOf((int) _stmt.getLong(_columnIndexOfSendInvitation));
                Boolean sendInvitation = sendInvitationValue != null ? Boolean.valueOf(sendInvitationValue.intValue() != 0) : null;
                Integer updated = _stmt.isNull(_columnIndexOfUpdated) ? null : Integer.valueOf((int) _stmt.getLong(_columnIndexOfUpdated));
                String note = _stmt.isNull(_columnIndexOfNote) ? null : _stmt.getText(_columnIndexOfNote);
                boolean updatedByDevice = ((int) _stmt.getLong(_columnIndexOfUpdatedByDevice)) != 0;
                Integer favoriteValue = _stmt.isNull(_columnIndexOfFavorite) ? null : Integer.valueOf((int) _stmt.getLong(_columnIndexOfFavorite));
                Boolean favorite = favoriteValue != null ? Boolean.valueOf(favoriteValue.intValue() != 0) : null;
                long modifiedDate = _stmt.getLong(_columnIndexOfModifiedTime);
                Integer markAsDeletedValue = _stmt.isNull(_columnIndexOfMarkAsDeleted) ? null : Integer.valueOf((int) _stmt.getLong(_columnIndexOfMarkAsDeleted));
                Boolean markAsDeleted = markAsDeletedValue != null ? Boolean.valueOf(markAsDeletedValue.intValue() != 0) : null;
                arrayList.add(new FavoriteInfo(ownerId, relatedId, type, sendInvitation, updated, note, updatedByDevice, favorite, modifiedDate, markAsDeleted));
            }
            return arrayList;
        } finally {
            _stmt.close();
        }
    }
}
