package app.core;

import androidx.room.RoomDatabase;

/**
 * Room's implementation of ProductDao over MWCDatabase.
 */
public final class ProductDao_Impl implements ProductDao {
    public final RoomDatabase __db;

    public ProductDao_Impl(RoomDatabase __db) {
        this.__db = __db;
    }
}
