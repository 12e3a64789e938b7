/*
 * Deletes each exhibitor_session row whose ownerId is in the given list. It builds an IN clause
 * with one placeholder per id, then binds and runs it blocking inside a write transaction.
 */
package app.core;

import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import java.util.List;

import kotlin.Unit;

/**
 * Room's implementation of ColorInfoDao over MWCDatabase.
 */
public final class ColorInfoDao_Impl implements ColorInfoDao {
    public final RoomDatabase __db;

    public ColorInfoDao_Impl(RoomDatabase __db) {
        this.__db = __db;
    }

    @Override
    public void deleteByOwnerIds(List<Long> ownerIds) {
        StringBuilder sql = new StringBuilder("DELETE FROM `exhibitor_session` WHERE `ownerId` IN (");
        // One placeholder per id: for ids [5, 9] the SQL ends "IN (?,?)".
        StringUtil.appendPlaceholders(sql, ownerIds.size());
        sql.append(")");
        // The arguments false, true mean a writable connection and a transaction; the caller's
        // thread waits until the delete finishes.
        DBUtil.performBlocking(__db, false, true, connection -> {
            SQLiteStatement statement = ((SQLiteConnection) connection).prepare(sql.toString());
            try {
                // SQLite bind indexes start at 1; a null id in the list fails when it is unboxed.
                int index = 1;
                for (Long id : ownerIds) {
                    statement.bindLong(index++, id);
                }
                statement.step();
            } finally {
                statement.close();
            }
            return Unit.INSTANCE;
        });
    }
}
