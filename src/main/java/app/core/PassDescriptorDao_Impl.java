package app.core;

import androidx.room.RoomDatabase;

/**
 * Room's implementation of PassDescriptorDao over MWCDatabase.
 */
public final class PassDescriptorDao_Impl implements PassDescriptorDao {
    public final RoomDatabase __db;

    public PassDescriptorDao_Impl(RoomDatabase __db) {
        this.__db = __db;
    }
}
