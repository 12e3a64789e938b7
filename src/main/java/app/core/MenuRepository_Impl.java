package app.core;

import androidx.room.RoomDatabase;

/**
 * Room's implementation of MenuRepository over MWCDatabase.
 */
public final class MenuRepository_Impl implements MenuRepository {
    public final RoomDatabase __db;

    public MenuRepository_Impl(RoomDatabase __db) {
        this.__db = __db;
    }
}
