/*
 * Binds an exhibitor product's seqNo, ownerId and relatedId to an INSERT OR REPLACE statement for
 * the exhibitor_product table.
 */
package app.core;

import androidx.room.EntityInsertAdapter;
import androidx.sqlite.SQLiteStatement;

import kotlin.jvm.internal.Intrinsics;

public final class ExhibitorProductInsertAdapter extends EntityInsertAdapter<ExhibitorProductEntity> {
    public ExhibitorProductInsertAdapter() {
        super();
    }

    /**
     * Bind indices 1 to 3 follow the column list in createQuery; changing one side alone would
     * store values in the wrong columns.
     */
    @Override // androidx.room.EntityInsertAdapter
    public void bind(SQLiteStatement statement, ExhibitorProductEntity entity) {
        Intrinsics.checkNotNullParameter(statement, "statement");
        Intrinsics.checkNotNullParameter(entity, "entity");
        statement.bindLong(1, entity.getSeqNo());
        statement.bindLong(2, entity.getOwnerId());
        statement.bindLong(3, entity.getRelatedId());
    }

    /**
     * With OR REPLACE, a row that conflicts on a unique key replaces the existing row instead of
     * failing the insert.
     */
    @Override // androidx.room.EntityInsertAdapter
    public String createQuery() {
        return "INSERT OR REPLACE INTO `exhibitor_product` (`seqNo`,`ownerId`,`relatedId`) VALUES (?,?,?)";
    }
}
