package app.core;

import androidx.room.RoomDatabase;

/**
 * Room's implementation of SessionDao over MWCDatabase.
 */
public final class SessionDao_Impl implements SessionDao {
    public final RoomDatabase __db;

    public SessionDao_Impl(RoomDatabase __db) {
        this.__db = __db;
    }
}
