package app.core;

import androidx.room.RoomDatabase;

/**
 * Room's implementation of BonaEventDao over MWCDatabase.
 */
public final class BonaEventDao_Impl implements BonaEventDao {
    public final RoomDatabase __db;

    public BonaEventDao_Impl(RoomDatabase __db) {
        this.__db = __db;
    }
}
