package app.core;

import androidx.room.RoomDatabase;

/**
 * Room's implementation of DownloadableDao over MWCDatabase.
 */
public final class DownloadableDao_Impl implements DownloadableDao {
    public final RoomDatabase __db;

    public DownloadableDao_Impl(RoomDatabase __db) {
        this.__db = __db;
    }
}
