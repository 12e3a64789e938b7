package app.core;

import androidx.room.RoomDatabase;

/**
 * Room's implementation of PassDao over MWCDatabase.
 */
public final class PassDao_Impl implements PassDao {
    public final RoomDatabase __db;

    public PassDao_Impl(RoomDatabase __db) {
        this.__db = __db;
    }
}
