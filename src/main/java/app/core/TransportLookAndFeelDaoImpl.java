/*
 * Implements the TransportLookAndFeelDao over the transport_look_and_feel table through Room's
 * connection-based API. Inserts are delegated to TransportLookAndFeelInsertAdapter, which does
 * INSERT OR REPLACE. deleteByIds builds an IN list with one placeholder per id. findByBonaEventId
 * reads one row into an entity. Each public method runs its static lambda through
 * DBUtil.performBlocking. Writes run in a transaction on a writable connection, and the lookup
 * runs read-only without a transaction.
 */
package app.core;

import kotlin.collections.CollectionsKt;

import kotlin.Unit;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import androidx.room.EntityInsertAdapter;
import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;
import androidx.room.util.SQLiteStatementUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import java.util.Iterator;
import java.util.List;

public final class TransportLookAndFeelDaoImpl implements TransportLookAndFeelDao {

    public static final Companion Companion = new Companion(null);

    public final RoomDatabase __db;

    /**
     * Provides the insert SQL and binds each entity's eight columns. Shared by every insert call
     * on this DAO.
     */
    public final EntityInsertAdapter<TransportLookAndFeelEntity> __insertAdapterOfTransportLookAndFeelEntity = new TransportLookAndFeelInsertAdapter();

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        public final List<Long> getEMPTY_LIST() {
            return CollectionsKt.emptyList();
        }
    }

    public static final Unit insert$lambda$0(TransportLookAndFeelDaoImpl transportLookAndFeelDaoImpl, List list, SQLiteConnection _connection) {
        Intrinsics.checkNotNullParameter(_connection, "_connection");
        // The adapter runs its insert statement once per list element on this connection, inside
        // the transaction opened by insert.
        transportLookAndFeelDaoImpl.__insertAdapterOfTransportLookAndFeelEntity.insert(_connection, list);
        return Unit.INSTANCE;
    }

    /**
     * Placeholders are bound from index 1 in list iteration order. The count of ids must equal the
     * number of ? marks appended in deleteByIds, or binding will not line up with the SQL.
     */
    public static final Unit deleteByIds$lambda$1(String sql, List list, SQLiteConnection _connection) {
        Intrinsics.checkNotNullParameter(_connection, "_connection");
        SQLiteStatement _stmt = _connection.prepare(sql);
        try {
            Iterator<Long> it = list.iterator();
            int i = 1;
            while (it.hasNext()) {
                _stmt.bindLong(i, it.next().longValue());
                i++;
            }
            // A single step executes the DELETE. No rows are returned.
            _stmt.step();
        } finally {
            _stmt.close();
        }
        return Unit.INSTANCE;
    }

    /**
     * Column indexes are resolved by name, so the mapping does not depend on the table's column
     * order. getColumnIndexOrThrow fails if a name is missing.
     */
    public static final TransportLookAndFeelEntity findByBonaEventId$lambda$2(String sql, long bonaEventId, SQLiteConnection _connection) {
        Intrinsics.checkNotNullParameter(_connection, "_connection");
        SQLiteStatement _stmt = _connection.prepare(sql);
        try {
            _stmt.bindLong(1, bonaEventId);
            int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "_id");
            int _columnIndexOfTransportTicketBanner = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "transportTicketBanner");
            int _columnIndexOfTransportCollectedBanner = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "transportCollectedTicketBanner");
            int _columnIndexOfTransportTicketLink = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "transportTicketLink");
            int _columnIndexOfTransportCollectedLink = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "transportCollectedTicketLink");
            int _columnIndexOfPublicTransportBanner = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "publicTransportBanner");
            int _columnIndexOfPublicTransportLink = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "publicTransportLink");
            int _columnIndexOfBonaEventId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "bonaEventId");
            TransportLookAndFeelEntity _result = null;
            // Only the first matching row is used. If several rows share the bonaEventId, the
            // others are ignored.
            if (_stmt.step()) {
                // _id is read as a non-null long. The text columns and bonaEventId map SQL NULL to
                // Java null, and any other value is read as text or a boxed Long.
                _result = new TransportLookAndFeelEntity(_stmt.getLong(_columnIndexOfId), _stmt.isNull(_columnIndexOfTransportTicketBanner) ? null : _stmt.getText(_columnIndexOfTransportTicketBanner), _stmt.isNull(_columnIndexOfTransportCollectedBanner) ? null : _stmt.getText(_columnIndexOfTransportCollectedBanner), _stmt.isNull(_columnIndexOfTransportTicketLink) ? null : _stmt.getText(_columnIndexOfTransportTicketLink), _stmt.isNull(_columnIndexOfTransportCollectedLink) ? null : _stmt.getText(_columnIndexOfTransportCollectedLink), _stmt.isNull(_columnIndexOfPublicTransportBanner) ? null : _stmt.getText(_columnIndexOfPublicTransportBanner), _stmt.isNull(_columnIndexOfPublicTransportLink) ? null : _stmt.getText(_columnIndexOfPublicTransportLink), _stmt.isNull(_columnIndexOfBonaEventId) ? null : Long.valueOf(_stmt.getLong(_columnIndexOfBonaEventId)));
            } else {
                // No matching row is an error rather than a null return. Callers must be sure a
                // row exists for the id.
                throw new IllegalStateException("The query result was empty, but expected a single row to return a NON-NULL object of type <com.example.events.`data`.entity.basic.TransportLookAndFeelEntity>.");
            }
            return _result;
        } finally {
            _stmt.close();
        }
    }

    public TransportLookAndFeelDaoImpl(RoomDatabase __db) {
        Intrinsics.checkNotNullParameter(__db, "__db");
        this.__db = __db;
    }

    @Override
    public void insert(final List<TransportLookAndFeelEntity> list) {
        Intrinsics.checkNotNullParameter(list, "transportLookAndFeels");
        // The arguments mean not read-only and in a transaction, so the whole list is inserted
        // atomically.
        DBUtil.performBlocking(this.__db, false, true,
                connection -> TransportLookAndFeelDaoImpl.insert$lambda$0(this, list, connection));
    }

    @Override
    public void deleteByIds(final List<Long> list) {
        Intrinsics.checkNotNullParameter(list, "ids");
        StringBuilder _stringBuilder = new StringBuilder();
        _stringBuilder.append("DELETE FROM transport_look_and_feel WHERE _id IN (");
        int size = list.size();
        // One placeholder is appended per id. For example, three ids yield "DELETE FROM
        // transport_look_and_feel WHERE _id IN (?,?,?)".
        StringUtil.appendPlaceholders(_stringBuilder, size);
        final String _sql = _stringBuilder.append(")").toString();
        Intrinsics.checkNotNullExpressionValue(_sql, "toString(...)");
        // The SQL text depends on the list size, so it is built per call and passed to the lambda
        // along with the list whose values fill it.
        DBUtil.performBlocking(this.__db, false, true,
                connection -> TransportLookAndFeelDaoImpl.deleteByIds$lambda$1(_sql, list, connection));
    }

    @Override
    public TransportLookAndFeelEntity findByBonaEventId(final long bonaEventId) {
        final String _sql = "SELECT * FROM transport_look_and_feel WHERE bonaEventId = ?";
        // The arguments mean read-only and no transaction, which suits a single SELECT.
        return (TransportLookAndFeelEntity) DBUtil.performBlocking(this.__db, true, false,
                connection -> TransportLookAndFeelDaoImpl.findByBonaEventId$lambda$2(_sql, bonaEventId, connection));
    }

}
