/*
 * Each list goes through DaoSupport.writeEach with one statement per item. Additions and updates
 * share the INSERT OR REPLACE, so an updated item overwrites the row it conflicts with. Removals
 * delete by owner id and seqNo.
 */
package app.core;

import androidx.room.RoomDatabase;

import java.util.List;

/**
 * Room's implementation of IdBatchListener over product_image: a product's image URLs in their order.
 */
public final class IdBatchListener_Impl implements IdBatchListener {
    private static final String INSERT = "INSERT OR REPLACE INTO `product_image` (`seqNo`,`ownerId`,`relatedId`) VALUES (?,?,?)";

    public final RoomDatabase __db;

    public IdBatchListener_Impl(RoomDatabase __db) {
        this.__db = __db;
    }

    @Override
    public void notifyAdded(List list) {
        // The raw list must hold ProductImage items; the cast is unchecked.
        DaoSupport.writeEach(__db, INSERT, (List<ProductImage>) list, (statement, item) -> {
            statement.bindLong(1, item.getSeqNo());
            statement.bindLong(2, item.getOwnerId());
            // relatedId is bound as text, unlike the two numeric columns.
            statement.bindText(3, item.getRelatedId());
        });
    }

    @Override
    public void notifyRemoved(List list) {
        DaoSupport.writeEach(__db, "DELETE FROM `product_image` WHERE `ownerId` = ? AND `seqNo` = ?", (List<ProductImage>) list,
                (statement, item) -> {
                    statement.bindLong(1, item.getOwnerId());
                    statement.bindLong(2, item.getSeqNo());
                });
    }

    @Override
    public void notifyUpdated(List list) {
        notifyAdded(list);
    }
}
