package app.core;

import androidx.room.RoomDatabase;

/**
 * Room's implementation of SpeakerSponsorDao over MWCDatabase.
 */
public final class SpeakerSponsorDao_Impl implements SpeakerSponsorDao {
    public final RoomDatabase __db;

    public SpeakerSponsorDao_Impl(RoomDatabase __db) {
        this.__db = __db;
    }
}
