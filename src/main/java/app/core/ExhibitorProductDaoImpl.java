/*
 * Room data-access implementation for the exhibitor_product table, holding the database plus
 * insert and delete adapters created once in the constructor. Each public operation wraps its work
 * in a lambda over an SQLiteConnection and hands it to DBUtil.performBlocking, which runs it
 * before returning to the caller. Insertion delegates row binding to the insert adapter. Deletion
 * by owner ids builds its own SQL with one placeholder per id and binds the ids in list order.
 */
package app.core;

import kotlin.collections.CollectionsKt;

import androidx.room.EntityDeleteOrUpdateAdapter;
import androidx.room.EntityInsertAdapter;
import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import java.util.Iterator;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class ExhibitorProductDaoImpl implements ExhibitorProductDao {
    public static final Companion Companion = new Companion(null);
    public final EntityDeleteOrUpdateAdapter<ExhibitorProductEntity> deleteAdapter;
    public final EntityInsertAdapter<ExhibitorProductEntity> insertAdapter;
    public final RoomDatabase __db;

    public ExhibitorProductDaoImpl(RoomDatabase __db) {
        Intrinsics.checkNotNullParameter(__db, "__db");
        this.__db = __db;
        this.insertAdapter = new ExhibitorProductInsertAdapter();
        this.deleteAdapter = new ExhibitorProductDeleteAdapter();
    }

    /**
     * Binds the ids to placeholders 1 to n in iteration order, so the list must match the
     * placeholder count built from its size, and runs the statement once. The finally block closes
     * the statement even if binding or stepping throws.
     */
    public static final Unit deleteByOwnerIds$lambda$2(String sql, List list, SQLiteConnection _connection) {
        Intrinsics.checkNotNullParameter(_connection, "_connection");
        SQLiteStatement statement = _connection.prepare(sql);
        try {
            Iterator it = list.iterator();
            int i = 1;
            while (it.hasNext()) {
                statement.bindLong(i, ((Number) it.next()).longValue());
                i++;
            }
            statement.step();
        } finally {
            statement.close();
        }
        return Unit.INSTANCE;
    }

    /**
     * Gives the whole list to the insert adapter, which binds and executes its INSERT OR REPLACE
     * statement for each entity on this connection.
     */
    public static final Unit insert$lambda$1$lambda$0(ExhibitorProductDaoImpl exhibitorProductDaoImpl, List list, SQLiteConnection _connection) {
        Intrinsics.checkNotNullParameter(_connection, "_connection");
        exhibitorProductDaoImpl.insertAdapter.insert(_connection, list);
        return Unit.INSTANCE;
    }

    /**
     * The false and true flags run the work on a writable connection inside a transaction, and the
     * caller blocks until it finishes.
     */
    @Override // app.core.ExhibitorProductDao
    public void insert(final List<ExhibitorProductEntity> entities) {
        Intrinsics.checkNotNullParameter(entities, "entities");
        DBUtil.performBlocking(this.__db, false, true, connection -> insert$lambda$1$lambda$0(this, entities, connection));
    }

    @Override // app.core.ExhibitorProductDao
    public void deleteByOwnerIds(final List<Long> ids) {
        Intrinsics.checkNotNullParameter(ids, "ids");
        StringBuilder sb = new StringBuilder();
        sb.append("DELETE FROM exhibitor_product WHERE ownerId IN (");
        // For three ids this appends ?,?,? so the SQL ends in IN (?,?,?); an empty list yields IN
        // ().
        StringUtil.appendPlaceholders(sb, ids.size());
        sb.append(")");
        final String string = sb.toString();
        Intrinsics.checkNotNullExpressionValue(string, "toString(...)");
        DBUtil.performBlocking(this.__db, false, true, connection -> deleteByOwnerIds$lambda$2(string, ids, connection));
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        public Companion() {
        }

        /**
         * Returns Kotlin's shared empty list.
         */
        public final List empty() {
            return CollectionsKt.emptyList();
        }
    }
}
