/*
 * Binds an exhibitor product's ownerId and seqNo to a delete statement, so Room removes only the
 * row matching that pair.
 */
package app.core;

import androidx.room.EntityDeleteOrUpdateAdapter;
import androidx.sqlite.SQLiteStatement;

import kotlin.jvm.internal.Intrinsics;

public final class ExhibitorProductDeleteAdapter extends EntityDeleteOrUpdateAdapter<ExhibitorProductEntity> {
    public ExhibitorProductDeleteAdapter() {
        super();
    }

    /**
     * Index 1 must get ownerId and index 2 seqNo to match the placeholder order in createQuery;
     * swapping them would target a different row or none.
     */
    @Override // androidx.room.EntityDeleteOrUpdateAdapter
    public void bind(SQLiteStatement statement, ExhibitorProductEntity entity) {
        Intrinsics.checkNotNullParameter(statement, "statement");
        Intrinsics.checkNotNullParameter(entity, "entity");
        statement.bindLong(1, entity.getOwnerId());
        statement.bindLong(2, entity.getSeqNo());
    }

    @Override // androidx.room.EntityDeleteOrUpdateAdapter
    public String createQuery() {
        return "DELETE FROM `exhibitor_product` WHERE `ownerId` = ? AND `seqNo` = ?";
    }
}
