package app.core;

import androidx.room.RoomDatabase;

/**
 * Room's implementation of BannerDao over MWCDatabase.
 */
public final class BannerDao_Impl implements BannerDao {
    public final RoomDatabase __db;

    public BannerDao_Impl(RoomDatabase __db) {
        this.__db = __db;
    }
}
