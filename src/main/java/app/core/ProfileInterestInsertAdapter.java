/*
 * Binds an InterestModel to an INSERT OR REPLACE statement for profile_interest, so a row clashing
 * with an existing key replaces the old row.
 */
package app.core;

import kotlin.jvm.internal.Intrinsics;

import androidx.room.EntityInsertAdapter;
import androidx.sqlite.SQLiteStatement;

public final class ProfileInterestInsertAdapter extends EntityInsertAdapter<InterestModel> {

    public void bindEntity(SQLiteStatement statement, InterestModel entity) {
        Intrinsics.checkNotNullParameter(statement, "statement");
        Intrinsics.checkNotNullParameter(entity, "entity");
        // Positions 1 to 4 follow the column order in createQuery; change both together.
        statement.bindLong(1, entity.getSeqNo());
        statement.bindLong(2, entity.getOwnerId());
        statement.bindLong(3, entity.getRelatedId());
        String description = entity.getOtherInterestDescription();
        // A null description is stored as SQL NULL.
        if (description == null) {
            statement.bindNull(4);
        } else {
            statement.bindText(4, description);
        }
    }

    @Override // androidx.room.EntityInsertAdapter
    public String createQuery() {
        return "INSERT OR REPLACE INTO `profile_interest` (`seqNo`,`ownerId`,`relatedId`,`otherInterestDescription`) VALUES (?,?,?,?)";
    }

    @Override // androidx.room.EntityInsertAdapter
    public void bind(SQLiteStatement statement, InterestModel entity) {
        // Room calls bind for each entity it inserts; the work is done in bindEntity.
        bindEntity(statement, entity);
    }
}
