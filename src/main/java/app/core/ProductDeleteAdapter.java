package app.core;

import androidx.room.EntityDeleteOrUpdateAdapter;
import androidx.sqlite.SQLiteStatement;

import app.core.pp1;

public final class ProductDeleteAdapter extends EntityDeleteOrUpdateAdapter<CbaProductRecord> {
    @Override
    public void bind(SQLiteStatement statement, CbaProductRecord entity) {
        pp1.l(statement, "statement");
        pp1.l(entity, "entity");
        // ownerId binds first and seqNo second to match the WHERE clause, which is the reverse of
        // the insert order.
        statement.bindLong(1, entity.getOwnerId());
        statement.bindLong(2, entity.getSeqNo());
    }

    @Override
    public String createQuery() {
        return "DELETE FROM `exhibitor_cba_product` WHERE `ownerId` = ? AND `seqNo` = ?";
    }
}
