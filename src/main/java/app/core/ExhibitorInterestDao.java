package app.core;

import kotlin.collections.CollectionsKt;

import kotlin.Unit;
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


/**
 * Every write runs through performBlocking as a read-write transaction, so a batch insert or
 * delete commits or fails as a whole.
 */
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
        SQLiteStatement statement = connection.prepare(sql);
        try {
            Iterator iterator = ids.iterator();
            // SQLite placeholders are 1-based; ids are bound in list order, one per placeholder,
            // and each must be a Number.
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
        DBUtil.performBlocking(this.__db, false, true, connection -> executeInsert(this, list, (SQLiteConnection) connection));
    }

    @Override
    public void deleteByOwnerIds(List list) {
        Intrinsics.checkNotNullParameter(list, "ids");
        StringBuilder sb = new StringBuilder();
        sb.append("DELETE FROM exhibitor_interest WHERE ownerId IN (");
        // One placeholder per id, e.g. three ids give "IN (?,?,?)"; ids beyond the placeholder
        // count would fail to bind.
        StringUtil.appendPlaceholders(sb, list.size());
        sb.append(")");
        String sb2 = sb.toString();
        Intrinsics.checkNotNullExpressionValue(sb2, "toString(...)");
        DBUtil.performBlocking(this.__db, false, true, connection -> executeDelete(sb2, list, (SQLiteConnection) connection));
    }
}
