package app.core;

import androidx.room.RoomDatabase;

/**
 * Room's implementation of CampaignDao over MWCDatabase.
 */
public final class CampaignDao_Impl implements CampaignDao {
    public final RoomDatabase __db;

    public CampaignDao_Impl(RoomDatabase __db) {
        this.__db = __db;
    }
}
