/*
 * Room data access for the interest_parent table, whose rows link an ownerId to a relatedId.
 * Inserts go through InterestParentInsertAdapter. Deletes and parent lookups build an IN clause
 * with one placeholder per given ID and bind the IDs in list order. Every operation runs blocking
 * through DBUtil.performBlocking, with the writes inside a transaction and the lookup read-only.
 */
package app.core;

import kotlin.collections.CollectionsKt;

import kotlin.Unit;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import androidx.room.EntityInsertAdapter;
import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class InterestParentDao implements InterestParentRepository {
    public static final Companion Companion = new Companion(null);
    public final RoomDatabase __db;
    public final EntityInsertAdapter __insertAdapter;

    public static final class Companion {
        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        public Companion() {
        }

        /**
         * No type converters are needed, since every bound value is a long.
         */
        public final List<Class<?>> getRequiredConverters() {
            return CollectionsKt.emptyList();
        }
    }

    public InterestParentDao(RoomDatabase roomDatabase) {
        Intrinsics.checkNotNullParameter(roomDatabase, "__db");
        this.__db = roomDatabase;
        this.__insertAdapter = new InterestParentInsertAdapter();
    }

    @Override
    public void insertAll(final List list) {
        Intrinsics.checkNotNullParameter(list, "list");
        // The flags mark the work as a write, not read-only, run inside a transaction, so the
        // whole list is inserted together or not at all.
        DBUtil.performBlocking(this.__db, false, true, connection -> InterestParentDao.insertAll$lambda$1(this, list, (SQLiteConnection) connection));
    }

    public static final Unit insertAll$lambda$1(final InterestParentDao interestParentDao, final List list, SQLiteConnection sQLiteConnection) {
        Intrinsics.checkNotNullParameter(sQLiteConnection, "_connection");
        interestParentDao.__insertAdapter.insert(sQLiteConnection, list);
        return Unit.INSTANCE;
    }

    @Override
    public void deleteByOwnerIds(List list) {
        Intrinsics.checkNotNullParameter(list, "ids");
        // The SQL is rebuilt on every call because the placeholder count follows the list size;
        // for ids [4, 9] the clause becomes ownerId IN (?,?).
        StringBuilder sb = new StringBuilder();
        sb.append("\n");
        sb.append("        DELETE FROM interest_parent");
        sb.append("\n");
        sb.append("        WHERE ownerId IN (");
        StringUtil.appendPlaceholders(sb, list.size());
        sb.append(")");
        sb.append("\n");
        sb.append("    ");
        final String sb2 = sb.toString();
        Intrinsics.checkNotNullExpressionValue(sb2, "toString(...)");
        final List list2 = list;
        DBUtil.performBlocking(this.__db, false, true, connection -> InterestParentDao.deleteByOwnerIds$lambda$4(sb2, list2, (SQLiteConnection) connection));
    }

    /**
     * Binds each ID as a long starting at index 1, because SQLite parameters are one-based, so [4,
     * 9] binds 4 to 1 and 9 to 2; every element must be a Number. One step runs the DELETE. The
     * finally block closes the statement even if binding or stepping throws.
     */
    public static final Unit deleteByOwnerIds$lambda$4(String str, List list, SQLiteConnection sQLiteConnection) {
        Intrinsics.checkNotNullParameter(sQLiteConnection, "_connection");
        SQLiteStatement sQLiteStatementPrepare = sQLiteConnection.prepare(str);
        try {
            Iterator it = list.iterator();
            int i = 1;
            while (it.hasNext()) {
                sQLiteStatementPrepare.bindLong(i, ((Number) it.next()).longValue());
                i++;
            }
            sQLiteStatementPrepare.step();
            return Unit.INSTANCE;
        } finally {
            sQLiteStatementPrepare.close();
        }
    }

    /**
     * The parent interests of the given interests, each once.
     */
    @Override
    public List<Long> getParentIds(List<Long> ids) {
        Intrinsics.checkNotNullParameter(ids, "ids");
        StringBuilder sb = new StringBuilder();
        sb.append("SELECT DISTINCT relatedId FROM interest_parent WHERE ownerId IN (");
        StringUtil.appendPlaceholders(sb, ids.size());
        sb.append(")");
        final String sql = sb.toString();
        // Read-only and outside a transaction; the statement is closed in finally whether or not a
        // row fails to read.
        return DBUtil.performBlocking(this.__db, true, false, connection -> {
            SQLiteStatement statement = ((SQLiteConnection) connection).prepare(sql);
            try {
                int i = 1;
                for (Long id : ids) {
                    // A null element fails here when it is unboxed to long.
                    statement.bindLong(i, id);
                    i++;
                }
                List<Long> parentIds = new ArrayList<>();
                // Each true step is one result row, with relatedId in column 0; there is no ORDER
                // BY, so the order is whatever SQLite returns.
                while (statement.step()) {
                    parentIds.add(statement.getLong(0));
                }
                return parentIds;
            } finally {
                statement.close();
            }
        });
    }
}
