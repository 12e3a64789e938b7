package app.core;

import androidx.room.RoomDatabase;

/**
 * Room's implementation of ColorInfoRepository over MWCDatabase.
 */
public final class ColorInfoRepository_Impl implements ColorInfoRepository {
    public final RoomDatabase __db;

    public ColorInfoRepository_Impl(RoomDatabase __db) {
        this.__db = __db;
    }
}
