/*
 * Deletes food-menu rows in one blocking, writable transaction on the Room database, matching each
 * row by its ownerId and seqNo pair.
 */
package app.core;

import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import java.util.List;

import kotlin.Unit;

/**
 * Room's implementation of MenuRepository over MWCDatabase.
 */
public final class MenuRepository_Impl implements MenuRepository {
    public final RoomDatabase __db;

    public MenuRepository_Impl(RoomDatabase __db) {
        this.__db = __db;
    }

    @Override
    public void deleteByIds(List<FoodEntity> entities) {
        // The false and true flags ask for a writable connection inside a transaction, so all the
        // deletes are committed together.
        DBUtil.performBlocking(__db, false, true, connection -> {
            SQLiteStatement statement = ((SQLiteConnection) connection).prepare("DELETE FROM `poi_foodMenu` WHERE `ownerId` = ? AND `seqNo` = ?");
            try {
                for (FoodEntity entity : entities) {
                    statement.bindLong(1, entity.getOwnerId());
                    statement.bindLong(2, entity.getSeqNo());
                    statement.step();
                    // Without reset the prepared statement could not be stepped again for the next
                    // entity; an empty list runs no delete at all.
                    statement.reset();
                }
            } finally {
                // Closed in finally, so a failing step still releases the statement before the
                // error leaves the transaction.
                statement.close();
            }
            return Unit.INSTANCE;
        });
    }
}
