/*
 * Implements session_downloadable storage on a Room database. insertAll writes entities through
 * the insert adapter, and the two delete methods build a DELETE whose IN list is sized to the id
 * list. Each public method hands a lambda to DBUtil.performBlocking as a writable transaction, and
 * that lambda prepares, binds and steps the work on the supplied connection. The static lambda
 * helpers hold the per-connection work, so the public methods only build SQL and choose the
 * helper.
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

public final class SessionDownloadableDaoImpl implements SessionDownloadableDao {

    public static final Companion Companion = new Companion(null);
    public final RoomDatabase _db;
    public final EntityInsertAdapter insertAdapter;
    public final EntityDeleteOrUpdateAdapter deleteAdapter;

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker constructorMarker) {
            this();
        }

        /**
         * Reports that no type converters are required.
         */
        public final List getRequiredConverters() {
            return CollectionsKt.emptyList();
        }
    }

    public SessionDownloadableDaoImpl(RoomDatabase __db) {
        Intrinsics.checkNotNullParameter(__db, "__db");
        this._db = __db;
        // Both adapters are created once per DAO instance.
        this.insertAdapter = new SessionDownloadableInsertAdapter();
        this.deleteAdapter = new SessionDownloadableDeleteAdapter();
    }

    public static final Unit deleteByOwnerIds$lambda$5(String str, List list, SQLiteConnection _connection) {
        Intrinsics.checkNotNullParameter(_connection, "_connection");
        SQLiteStatement _stmt = _connection.prepare(str);
        try {
            Iterator it = list.iterator();
            // SQLite parameters are 1-based, so ids [7, 9] bind 7 to the first ? and 9 to the
            // second, in list order.
            int _argIndex = 1;
            while (it.hasNext()) {
                // Every element must be a Number; anything else throws ClassCastException, which
                // the catch block handles by closing the statement before rethrowing.
                _stmt.bindLong(_argIndex, ((Number) it.next()).longValue());
                _argIndex++;
            }
            _stmt.step();
            _stmt.close();
            return Unit.INSTANCE;
        } catch (Throwable th) {
            _stmt.close();
            throw th;
        }
    }

    /**
     * Performs the same steps as deleteByOwnerIds$lambda$5; only the SQL it receives differs.
     */
    public static final Unit deleteByRelatedIds$lambda$4(String str, List list, SQLiteConnection _connection) {
        Intrinsics.checkNotNullParameter(_connection, "_connection");
        SQLiteStatement _stmt = _connection.prepare(str);
        try {
            Iterator it = list.iterator();
            int _argIndex = 1;
            while (it.hasNext()) {
                _stmt.bindLong(_argIndex, ((Number) it.next()).longValue());
                _argIndex++;
            }
            _stmt.step();
            _stmt.close();
            return Unit.INSTANCE;
        } catch (Throwable th) {
            _stmt.close();
            throw th;
        }
    }

    public static final Unit insertAll$lambda$3(SessionDownloadableDaoImpl sessionDownloadableDaoImpl, List list, SQLiteConnection _connection) {
        Intrinsics.checkNotNullParameter(_connection, "_connection");
        // The adapter runs its INSERT OR REPLACE once per entity on this connection.
        sessionDownloadableDaoImpl.insertAdapter.insert(_connection, list);
        return Unit.INSTANCE;
    }

    @Override // app.core.SessionDownloadableDao
    public void deleteByOwnerIds(List ids) {
        Intrinsics.checkNotNullParameter(ids, "ids");
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("DELETE FROM session_downloadable WHERE ownerId IN (");
        // Adds one placeholder per id: two ids give IN (?,?), and an empty list leaves IN () with
        // nothing bound.
        StringUtil.appendPlaceholders(stringBuilder, ids.size());
        stringBuilder.append(")");
        final String _sql = stringBuilder.toString();
        Intrinsics.checkNotNullExpressionValue(_sql, "toString(...)");
        // The arguments false and true request a writable connection inside a transaction, so a
        // failure rolls the delete back.
        DBUtil.performBlocking(this._db, false, true, connection -> deleteByOwnerIds$lambda$5(_sql, ids, (SQLiteConnection) connection));
    }

    @Override // app.core.SessionDownloadableDao
    public void deleteByRelatedIds(List ids) {
        Intrinsics.checkNotNullParameter(ids, "ids");
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("DELETE FROM session_downloadable WHERE relatedId IN (");
        StringUtil.appendPlaceholders(stringBuilder, ids.size());
        stringBuilder.append(")");
        final String _sql = stringBuilder.toString();
        Intrinsics.checkNotNullExpressionValue(_sql, "toString(...)");
        DBUtil.performBlocking(this._db, false, true, connection -> deleteByRelatedIds$lambda$4(_sql, ids, (SQLiteConnection) connection));
    }

    @Override // app.core.SessionDownloadableDao
    public void insertAll(final List entities) {
        Intrinsics.checkNotNullParameter(entities, "entities");
        // Runs in one write transaction, so entities inserted before a failing one are rolled back
        // with it.
        DBUtil.performBlocking(this._db, false, true, connection -> insertAll$lambda$3(this, entities, (SQLiteConnection) connection));
    }
}
