/*
 * Keeps the database it is given, but runs no queries, since its interface declares no methods.
 */
package app.core;

import androidx.room.RoomDatabase;

/**
 * Room's implementation of ProfileInterestSource over MWCDatabase.
 */
public final class ProfileInterestSource_Impl implements ProfileInterestSource {
    public final RoomDatabase __db;

    public ProfileInterestSource_Impl(RoomDatabase __db) {
        this.__db = __db;
    }
}
