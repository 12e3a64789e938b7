/*
 * Insert adapter for interest_parent rows: it fills the statement's three placeholders from an
 * InterestParentEntity's seqNo, ownerId and relatedId, in that column order.
 */
package app.core;

import kotlin.jvm.internal.Intrinsics;

import androidx.room.EntityInsertAdapter;
import androidx.sqlite.SQLiteStatement;

public final class InterestParentInsertAdapter extends EntityInsertAdapter {
    @Override
    public String createQuery() {
        // OR REPLACE makes a row that collides with an existing key overwrite that row instead of
        // failing the insert.
        return "INSERT OR REPLACE INTO `interest_parent` (`seqNo`,`ownerId`,`relatedId`) VALUES (?,?,?)";
    }

    public void bindEntity(SQLiteStatement sQLiteStatement, InterestParentEntity interestParentEntity) {
        Intrinsics.checkNotNullParameter(sQLiteStatement, "statement");
        Intrinsics.checkNotNullParameter(interestParentEntity, "entity");
        sQLiteStatement.bindLong(1, interestParentEntity.getSeqNo());
        sQLiteStatement.bindLong(2, interestParentEntity.getOwnerId());
        sQLiteStatement.bindLong(3, interestParentEntity.getRelatedId());
    }

    @Override
    public void bind(SQLiteStatement sQLiteStatement, Object entity) {
        // Casts to InterestParentEntity, so any other object throws ClassCastException.
        bindEntity(sQLiteStatement, (InterestParentEntity) entity);
    }
}
