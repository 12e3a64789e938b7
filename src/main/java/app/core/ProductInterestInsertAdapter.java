/*
 * Binds an InterestData to an INSERT OR REPLACE on product_interest, so a conflicting row is
 * replaced rather than causing an error.
 */
package app.core;

import kotlin.jvm.internal.Intrinsics;

import androidx.room.EntityInsertAdapter;
import androidx.sqlite.SQLiteStatement;

public final class ProductInterestInsertAdapter extends EntityInsertAdapter {
    /**
     * Positions follow the column list: 1 is seqNo, 2 is ownerId, 3 is relatedId; swapping the
     * first two would store each value in the other column.
     */
    public void bindEntity(SQLiteStatement statement, InterestData entity) {
        Intrinsics.checkNotNullParameter(statement, "statement");
        Intrinsics.checkNotNullParameter(entity, "entity");
        statement.bindLong(1, entity.getSeqNo());
        statement.bindLong(2, entity.getOwnerId());
        statement.bindLong(3, entity.getRelatedId());
    }

    @Override
    public void bind(SQLiteStatement statement, Object entity) {
        bindEntity(statement, (InterestData) entity);
    }

    @Override
    public String createQuery() {
        return "INSERT OR REPLACE INTO `product_interest` (`seqNo`,`ownerId`,`relatedId`) VALUES (?,?,?)";
    }
}
