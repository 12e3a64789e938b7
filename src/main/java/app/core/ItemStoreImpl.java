/*
 * Reads, writes and deletes food_availability rows through DaoSupport: reads map each row with
 * DaoSupport::foodAvailability, and writes run one statement per item.
 */
package app.core;

import androidx.room.RoomDatabase;

import java.util.List;

/**
 * Room's implementation of ItemStore over food_availability.
 */
public final class ItemStoreImpl implements ItemStore {
    public final RoomDatabase __db;

    public ItemStoreImpl(RoomDatabase __db) {
        this.__db = __db;
    }

    @Override
    public List<FoodAvailabilityRow> getAll(long bonaEventId) {
        // One event's rows, sorted by name.
        return DaoSupport.list(__db, "SELECT * FROM `food_availability` WHERE `bonaEventId` = ? ORDER BY `name`",
                statement -> statement.bindLong(1, bonaEventId), DaoSupport::foodAvailability);
    }

    @Override
    public FoodAvailabilityRow getItem(long key) {
        // Looks the row up by its _id; DaoSupport.first gives the first match.
        return DaoSupport.first(__db, "SELECT * FROM `food_availability` WHERE `_id` = ?", statement -> statement.bindLong(1, key),
                DaoSupport::foodAvailability);
    }

    @Override
    public void insertAll(List items) {
        // The raw list must hold FoodAvailabilityRow items. INSERT OR REPLACE replaces any stored
        // row it conflicts with, so inserting an item again updates it rather than failing.
        DaoSupport.writeEach(__db, "INSERT OR REPLACE INTO `food_availability` (`_id`,`name`,`iconUrl`,`bonaEventId`) VALUES (?,?,?,?)",
                (List<FoodAvailabilityRow>) items, (statement, item) -> {
                    DaoSupport.bindLong(statement, 1, item.getId());
                    DaoSupport.bindText(statement, 2, item.getName());
                    DaoSupport.bindText(statement, 3, item.getIconUrl());
                    DaoSupport.bindLong(statement, 4, item.getBonaEventId());
                });
    }

    @Override
    public void removeAll(List items) {
        // Deletes by _id alone; the other fields of each item are not read.
        DaoSupport.writeEach(__db, "DELETE FROM `food_availability` WHERE `_id` = ?", (List<FoodAvailabilityRow>) items,
                (statement, item) -> DaoSupport.bindLong(statement, 1, item.getId()));
    }
}
