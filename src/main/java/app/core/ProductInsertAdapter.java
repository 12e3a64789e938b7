/*
 * Writes a CbaProductRecord as one exhibitor_cba_product row, replacing any existing row that
 * conflicts on a unique or primary key.
 */
package app.core;

import kotlin.jvm.internal.Intrinsics;

import androidx.room.EntityInsertAdapter;
import androidx.sqlite.SQLiteStatement;


public final class ProductInsertAdapter extends EntityInsertAdapter<CbaProductRecord> {
    @Override
    public void bind(SQLiteStatement statement, CbaProductRecord entity) {
        Intrinsics.checkNotNullParameter(statement, "statement");
        Intrinsics.checkNotNullParameter(entity, "entity");
        // Indexes follow the column list (seqNo, ownerId, relatedId), so reordering the query's
        // columns means renumbering these three binds to match.
        statement.bindLong(1, entity.getSeqNo());
        statement.bindLong(2, entity.getOwnerId());
        statement.bindLong(3, entity.getRelatedId());
    }

    @Override
    public String createQuery() {
        return "INSERT OR REPLACE INTO `exhibitor_cba_product` (`seqNo`,`ownerId`,`relatedId`) VALUES (?,?,?)";
    }
}
