package app.core;

import androidx.room.RoomDatabase;

/**
 * Room's implementation of ColorInfoDao over MWCDatabase.
 */
public final class ColorInfoDao_Impl implements ColorInfoDao {
    public final RoomDatabase __db;

    public ColorInfoDao_Impl(RoomDatabase __db) {
        this.__db = __db;
    }
}
