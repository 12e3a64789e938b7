package app.core;

import androidx.room.RoomDatabase;

/**
 * Room's implementation of MigrationHelper over MWCDatabase.
 */
public final class MigrationHelper_Impl implements MigrationHelper {
    public final RoomDatabase __db;

    public MigrationHelper_Impl(RoomDatabase __db) {
        this.__db = __db;
    }
}
