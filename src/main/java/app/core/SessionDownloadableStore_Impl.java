/*
 * Writes session_downloadable rows through Room: batch insert and batch delete go through the two
 * adapters, and one hand-written DELETE removes every row with a given ownerId. Each method hands
 * a lambda to DBUtil.performBlocking, which supplies the connection. Each lambda returns
 * Unit.INSTANCE because it is a Kotlin function called from Java.
 */
package app.core;

import androidx.room.EntityDeleteOrUpdateAdapter;
import androidx.room.EntityInsertAdapter;
import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import java.util.List;

import kotlin.Unit;

/**
 * Room's implementation of SessionDownloadableStore over session_downloadable. Writes run blocking
 * in a transaction.
 */
public final class SessionDownloadableStore_Impl implements SessionDownloadableStore {
    /**
     * The one database every call runs against; it is given once by the constructor.
     */
    public final RoomDatabase __db;
    /**
     * Both adapters are built once per store and reused for every insertAll and deleteAll call.
     */
    public final EntityInsertAdapter __insertAdapter = new SessionDownloadableInsertAdapter();
    public final EntityDeleteOrUpdateAdapter __deleteAdapter = new SessionDownloadableDeleteAdapter();

    public SessionDownloadableStore_Impl(RoomDatabase __db) {
        this.__db = __db;
    }

    @Override
    public void insertAll(List list) {
        // The flags ask for a write connection (not read-only) inside a transaction, so an
        // exception part way through undoes the rows already written in that batch.
        DBUtil.performBlocking(__db, false, true, connection -> {
            __insertAdapter.insert((SQLiteConnection) connection, list);
            return Unit.INSTANCE;
        });
    }

    @Override
    public void deleteAll(List list) {
        DBUtil.performBlocking(__db, false, true, connection -> {
            __deleteAdapter.handleMultiple((SQLiteConnection) connection, list);
            return Unit.INSTANCE;
        });
    }

    @Override
    public void deleteBySessionId(long j) {
        DBUtil.performBlocking(__db, false, true, connection -> {
            // The statement is prepared on the connection of this call and is closed in finally,
            // even when binding or stepping throws.
            SQLiteStatement statement = ((SQLiteConnection) connection).prepare("DELETE FROM `session_downloadable` WHERE `ownerId` = ?");
            try {
                // Placeholder indices start at 1; a single step runs the whole DELETE.
                statement.bindLong(1, j);
                statement.step();
            } finally {
                statement.close();
            }
            return Unit.INSTANCE;
        });
    }
}
