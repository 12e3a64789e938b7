/*
 * Backs ListChangeListener callbacks with the exhibitor_cba_product table. onInserted writes a
 * list of records through ProductInsertAdapter, and onRemoved deletes every row whose ownerId
 * appears in a given id list. Both run blocking on the held RoomDatabase through
 * DBUtil.performBlocking. The statement work happens in static helpers that receive the
 * connection.
 */
package app.core;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import androidx.room.EntityDeleteOrUpdateAdapter;
import androidx.room.EntityInsertAdapter;
import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import java.util.Iterator;
import java.util.List;


public final class ExhibitorCbaProductDao implements ListChangeListener {
    /**
     * The companion only hands out an empty list, and its marker constructor just delegates to the
     * plain one.
     */
    public static final Companion COMPANION = new Companion(null);
    public final RoomDatabase database;
    public final EntityInsertAdapter insertAdapter;
    public final EntityDeleteOrUpdateAdapter deleteAdapter;

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public final List emptyList() {
            return CollectionsKt.emptyList();
        }

        public Companion() {
        }
    }

    public ExhibitorCbaProductDao(RoomDatabase __db) {
        Intrinsics.checkNotNullParameter(__db, "__db");
        this.database = __db;
        this.insertAdapter = new ProductInsertAdapter();
        this.deleteAdapter = new ProductDeleteAdapter();
    }

    /**
     * Binds each id as a long at placeholders 1, 2, 3 and so on in list order, so the list must
     * match the number of ? in the query. It then runs the statement once. Each element must be a
     * Number. The finally block closes the statement even when binding or stepping throws.
     */
    public static final Unit executeDelete(String __deleteQuery, List ids, SQLiteConnection _connection) {
        Intrinsics.checkNotNullParameter(_connection, "_connection");
        SQLiteStatement _stmt = _connection.prepare(__deleteQuery);
        int _argIndex = 1;
        try {
            Iterator it = ids.iterator();
            while (it.hasNext()) {
                _stmt.bindLong(_argIndex, ((Number) it.next()).longValue());
                _argIndex++;
            }
            _stmt.step();
            return Unit.INSTANCE;
        } finally {
            _stmt.close();
        }
    }

    public static final Unit insertEntities(ExhibitorCbaProductDao exhibitorCbaProductDao, List list, SQLiteConnection connection) {
        Intrinsics.checkNotNullParameter(connection, "_connection");
        exhibitorCbaProductDao.insertAdapter.insert(connection, list);
        return Unit.INSTANCE;
    }

    @Override
    public void onInserted(final List entities) {
        Intrinsics.checkNotNullParameter(entities, "entities");
        // performBlocking gets readOnly false and inTransaction true, so the insert runs as a
        // write inside a transaction.
        DBUtil.performBlocking(this.database, false, true, connection -> insertEntities(this, entities, connection));
    }

    @Override
    public void onRemoved(final List ids) {
        Intrinsics.checkNotNullParameter(ids, "ids");
        // Builds one placeholder per id. For example, three ids give DELETE FROM
        // exhibitor_cba_product WHERE ownerId IN (?,?,?).
        StringBuilder builder = new StringBuilder();
        builder.append("DELETE FROM exhibitor_cba_product WHERE ownerId IN (");
        StringUtil.appendPlaceholders(builder, ids.size());
        builder.append(")");
        final String __deleteQuery = builder.toString();
        Intrinsics.checkNotNullExpressionValue(__deleteQuery, "toString(...)");
        // Uses the same write-in-transaction mode as onInserted. The query is built first, so the
        // lambda only binds the ids and runs it.
        DBUtil.performBlocking(this.database, false, true, connection -> executeDelete(__deleteQuery, ids, connection));
    }
}
