/*
 * Deletes one product_interest row per InterestData by matching ownerId and seqNo; relatedId plays
 * no part in the match.
 */
package app.core;

import kotlin.jvm.internal.Intrinsics;

import androidx.room.EntityDeleteOrUpdateAdapter;
import androidx.sqlite.SQLiteStatement;

public final class ProductInterestDeleteAdapter extends EntityDeleteOrUpdateAdapter {
    /**
     * Bind order is ownerId then seqNo to match the WHERE clause, the reverse of the insert
     * adapter's first two parameters.
     */
    public void bindEntity(SQLiteStatement statement, InterestData entity) {
        Intrinsics.checkNotNullParameter(statement, "statement");
        Intrinsics.checkNotNullParameter(entity, "entity");
        statement.bindLong(1, entity.getOwnerId());
        statement.bindLong(2, entity.getSeqNo());
    }

    @Override
    public void bind(SQLiteStatement statement, Object entity) {
        bindEntity(statement, (InterestData) entity);
    }

    @Override
    public String createQuery() {
        return "DELETE FROM `product_interest` WHERE `ownerId` = ? AND `seqNo` = ?";
    }
}
