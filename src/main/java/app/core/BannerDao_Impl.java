/*
 * Deletes the exhibitor_cba_downloadable rows whose ownerId is in the given list. It builds one IN
 * clause with a placeholder for each id and runs it once.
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
 * Room's implementation of BannerDao over MWCDatabase.
 */
public final class BannerDao_Impl implements BannerDao {
    public final RoomDatabase __db;

    public BannerDao_Impl(RoomDatabase __db) {
        this.__db = __db;
    }

    @Override
    public void deleteByOwnerIds(List<Long> ownerIds) {
        StringBuilder sql = new StringBuilder("DELETE FROM `exhibitor_cba_downloadable` WHERE `ownerId` IN (");
        // One placeholder per id, so three ids give IN (?,?,?).
        StringUtil.appendPlaceholders(sql, ownerIds.size());
        sql.append(")");
        // Runs as a write (read-only false) inside a transaction (true), blocking the calling
        // thread until done.
        DBUtil.performBlocking(__db, false, true, connection -> {
            SQLiteStatement statement = ((SQLiteConnection) connection).prepare(sql.toString());
            try {
                // SQLite numbers placeholders from 1, matching the list's order.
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
