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

import app.core.Tm0;
import app.core.XS;
import app.core.Zk4;
import app.core.pp1;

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

        public Companion(Tm0 marker) {
            this();
        }

        public final List<Class<?>> getRequiredConverters() {
            return XS.p();
        }
    }

    public ExhibitorInterestDao(RoomDatabase roomDatabase) {
        pp1.l(roomDatabase, "__db");
        this.__db = roomDatabase;
        this.__insertAdapter = new ExhibitorInterestInsertAdapter();
        this.__deleteAdapter = new ExhibitorInterestDeleteAdapter();
    }

    // Binds every id to its placeholder and runs the delete statement.
    public static final Zk4 executeDelete(String sql, List ids, SQLiteConnection connection) {
        pp1.l(connection, "_connection");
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
        return Zk4.a;
    }

    public static final Zk4 executeInsert(ExhibitorInterestDao dao, List entities, SQLiteConnection connection) {
        pp1.l(connection, "_connection");
        dao.__insertAdapter.insert(connection, entities);
        return Zk4.a;
    }

    @Override
    public void insertAll(List list) {
        pp1.l(list, "entities");
        DBUtil.performBlocking(this.__db, false, true, connection -> executeInsert(this, list, (SQLiteConnection) connection));
    }

    @Override
    public void deleteByOwnerIds(List list) {
        pp1.l(list, "ids");
        StringBuilder sb = new StringBuilder();
        sb.append("DELETE FROM exhibitor_interest WHERE ownerId IN (");
        // One placeholder per id, e.g. three ids give "IN (?,?,?)"; ids beyond the placeholder
        // count would fail to bind.
        StringUtil.appendPlaceholders(sb, list.size());
        sb.append(")");
        String sb2 = sb.toString();
        pp1.k(sb2, "toString(...)");
        DBUtil.performBlocking(this.__db, false, true, connection -> executeDelete(sb2, list, (SQLiteConnection) connection));
    }
}
