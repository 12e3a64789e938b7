/*
 * Implements the session_location DAO on Room. insertAll writes a list of SessionLocation rows
 * through the insert adapter. deleteByOwnerIds builds a DELETE with one placeholder per owner id
 * and binds the ids in list order. Both pass their work as a lambda to DBUtil.performBlocking
 * against the same RoomDatabase.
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


public final class SessionLocationDaoImpl implements SessionLocationDao {
    public final EntityDeleteOrUpdateAdapter<SessionLocation> __deleteAdapterOfSessionLocation;
    public final EntityInsertAdapter<SessionLocation> __insertAdapterOfSessionLocation;
    public final RoomDatabase __db;
    public static final Companion Companion = new Companion(null);

    public SessionLocationDaoImpl(RoomDatabase __db) {
        Intrinsics.checkNotNullParameter(__db, "__db");
        this.__db = __db;
        this.__insertAdapterOfSessionLocation = new SessionLocationInsertAdapter();
        this.__deleteAdapterOfSessionLocation = new SessionLocationDeleteAdapter();
    }

    @Override // app.core.SessionLocationDao
    public void insertAll(List<SessionLocation> entities) {
        Intrinsics.checkNotNullParameter(entities, "entities");
        // The arguments ask for a writable connection inside a transaction, so a failure partway
        // through the list rolls back the rows already inserted.
        DBUtil.performBlocking(this.__db, false, true, _connection -> insertAll$lambda$2(this, entities, _connection));
    }

    public static final Unit insertAll$lambda$2(SessionLocationDaoImpl sessionLocationDaoImpl, List list, SQLiteConnection _connection) {
        Intrinsics.checkNotNullParameter(_connection, "_connection");
        // The insert adapter uses INSERT OR REPLACE, so a row that clashes on a unique key
        // replaces the stored one instead of failing.
        sessionLocationDaoImpl.__insertAdapterOfSessionLocation.insert(_connection, list);
        return Unit.INSTANCE;
    }

    @Override // app.core.SessionLocationDao
    public void deleteByOwnerIds(final List<Long> ids) {
        Intrinsics.checkNotNullParameter(ids, "ids");
        StringBuilder builder = new StringBuilder();
        builder.append("DELETE FROM session_location WHERE ownerId IN (");
        // The placeholder count must equal ids.size(). For ids [4, 9, 12] the SQL is "DELETE FROM
        // session_location WHERE ownerId IN (?,?,?)", and an empty list gives "IN ()".
        StringUtil.appendPlaceholders(builder, ids.size());
        builder.append(")");
        final String str = builder.toString();
        Intrinsics.checkNotNullExpressionValue(str, "toString(...)");
        DBUtil.performBlocking(this.__db, false, true, _connection -> deleteByOwnerIds$lambda$3(str, ids, _connection));
    }

    public static final Unit deleteByOwnerIds$lambda$3(String str, List list, SQLiteConnection _connection) {
        Intrinsics.checkNotNullParameter(_connection, "_connection");
        SQLiteStatement sQLiteStatementPrepare = _connection.prepare(str);
        try {
            Iterator<? extends Number> it = list.iterator();
            // SQLite parameters are 1-based, so in the example 4, 9 and 12 bind to indexes 1, 2
            // and 3.
            int i = 1;
            while (it.hasNext()) {
                sQLiteStatementPrepare.bindLong(i, it.next().longValue());
                i++;
            }
            // One step runs the DELETE, which returns no rows to read.
            sQLiteStatementPrepare.step();
            return Unit.INSTANCE;
        } finally {
            // The statement is closed even if binding or the step throws.
            sQLiteStatementPrepare.close();
        }
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        public Companion() {
        }

        public final List<Class<?>> emptyList() {
            return CollectionsKt.emptyList();
        }
    }
}
