/*
 * Binds a CbaProductRecord's ownerId and seqNo to a delete of the exhibitor_cba_product row that
 * matches both, for Room's entity delete calls.
 */
package app.core;

import kotlin.jvm.internal.Intrinsics;

import androidx.room.EntityDeleteOrUpdateAdapter;
import androidx.sqlite.SQLiteStatement;


public final class ProductDeleteAdapter extends EntityDeleteOrUpdateAdapter<CbaProductRecord> {
    @Override
    public void bind(SQLiteStatement statement, CbaProductRecord entity) {
        Intrinsics.checkNotNullParameter(statement, "statement");
        Intrinsics.checkNotNullParameter(entity, "entity");
        // The order follows the WHERE clause, ownerId first and seqNo second, which is the reverse
        // of the insert adapter's first two indexes.
        statement.bindLong(1, entity.getOwnerId());
        statement.bindLong(2, entity.getSeqNo());
    }

    @Override
    public String createQuery() {
        return "DELETE FROM `exhibitor_cba_product` WHERE `ownerId` = ? AND `seqNo` = ?";
    }
}
