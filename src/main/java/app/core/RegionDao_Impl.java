package app.core;

import androidx.room.RoomDatabase;

/**
 * Room's implementation of RegionDao over MWCDatabase.
 */
public final class RegionDao_Impl implements RegionDao {
    public final RoomDatabase __db;

    public RegionDao_Impl(RoomDatabase __db) {
        this.__db = __db;
    }
}
