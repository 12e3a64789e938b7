package app.core;

import androidx.room.EntityInsertAdapter;
import androidx.sqlite.SQLiteStatement;

public final class ProductInterestInsertAdapter extends EntityInsertAdapter {
    public void bindEntity(SQLiteStatement statement, InterestData entity) {
        NullChecks.checkNotNullParameter(statement, "statement");
        NullChecks.checkNotNullParameter(entity, "entity");
        // Bind positions must follow the column order in createQuery: seqNo, ownerId, relatedId.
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
        // A row that conflicts on a unique key is replaced rather than failing the insert.
        return "INSERT OR REPLACE INTO `product_interest` (`seqNo`,`ownerId`,`relatedId`) VALUES (?,?,?)";
    }
}
