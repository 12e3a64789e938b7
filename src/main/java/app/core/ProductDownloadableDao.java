/*
 * Room data access for the product_downloadable table: batch insert, batch delete by entity key,
 * and delete by a list of owner ids. Each public method runs its work through
 * DBUtil.performBlocking as a writable transaction, blocking the calling thread. The connection is
 * passed to a static helper that prepares, binds and steps the statements. Insert and entity
 * delete reuse the adapters, while the owner-id delete builds its SQL with one placeholder per id.
 */
package app.core;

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
import kotlin.collections.CollectionsKt;

public final class ProductDownloadableDao implements ProductDownloadableQueries {
    public static final Companion Companion = new Companion(null);
    public final RoomDatabase database;
    public final EntityInsertAdapter insertAdapter;
    public final EntityDeleteOrUpdateAdapter deleteAdapter;

    public ProductDownloadableDao(RoomDatabase __db) {
        Intrinsics.checkNotNullParameter(__db, "__db");
        database = __db;
        // Both adapters are created once per DAO and reused for every batch.
        insertAdapter = new ProductDownloadableInsertAdapter();
        deleteAdapter = new ProductDownloadableDeleteAdapter();
    }

    public static final Unit performDelete(ProductDownloadableDao dao, List list, SQLiteConnection _connection) {
        Intrinsics.checkNotNullParameter(_connection, "_connection");
        dao.deleteAdapter.handleMultiple(_connection, list);
        return Unit.INSTANCE;
    }

    public static final Unit performDeleteByOwnerIds(String sql, List list, SQLiteConnection _connection) {
        Intrinsics.checkNotNullParameter(_connection, "_connection");
        // The statement is closed in finally even if binding or stepping throws.
        SQLiteStatement statement = _connection.prepare(sql);
        try {
            Iterator iterator = list.iterator();
            // SQLite parameters are 1-based; for ids [4, 9] the SQL ends in IN (?,?), with 4 bound
            // at index 1 and 9 at index 2.
            int i = 1;
            while (iterator.hasNext()) {
                // Each element must be a Number, and its long value is bound.
                statement.bindLong(i, ((Number) iterator.next()).longValue());
                i++;
            }
            // A DELETE returns no rows, so a single step executes it.
            statement.step();
        } finally {
            statement.close();
        }
        return Unit.INSTANCE;
    }

    public static final Unit performInsert(ProductDownloadableDao dao, List list, SQLiteConnection _connection) {
        Intrinsics.checkNotNullParameter(_connection, "_connection");
        dao.insertAdapter.insert(_connection, list);
        return Unit.INSTANCE;
    }

    @Override
    public void insertMultiple(List productDownloadables) {
        Intrinsics.checkNotNullParameter(productDownloadables, "productDownloadables");
        // The arguments are read-only false and in-transaction true, so the whole batch commits or
        // rolls back together.
        DBUtil.performBlocking(database, false, true,
                connection -> performInsert(this, productDownloadables, connection));
    }

    @Override
    public void deleteByOwnerIds(List chunked) {
        Intrinsics.checkNotNullParameter(chunked, "chunked");
        StringBuilder builder = new StringBuilder();
        builder.append("DELETE FROM product_downloadable WHERE ownerId IN (");
        // The placeholder count must equal the list size, because performDeleteByOwnerIds binds
        // exactly one value per element.
        StringUtil.appendPlaceholders(builder, chunked.size());
        String sql = builder.append(")").toString();
        Intrinsics.checkNotNullExpressionValue(sql, "toString(...)");
        DBUtil.performBlocking(database, false, true,
                connection -> performDeleteByOwnerIds(sql, chunked, connection));
    }

    @Override
    public void deleteMultiple(List productDownloadables) {
        Intrinsics.checkNotNullParameter(productDownloadables, "productDownloadables");
        DBUtil.performBlocking(database, false, true,
                connection -> performDelete(this, productDownloadables, connection));
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public Companion() {
        }

        public final List emptyList() {
            return CollectionsKt.emptyList();
        }
    }
}
