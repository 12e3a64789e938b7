/*
 * Binds a speaker relation entity to Room's INSERT OR REPLACE statement, so a row that clashes
 * with an existing key replaces it. bind delegates to bindEntity, which fills the eight
 * placeholders in createQuery's column order.
 */
package app.core;

import kotlin.jvm.internal.Intrinsics;

import androidx.room.EntityInsertAdapter;
import androidx.sqlite.SQLiteStatement;

public final class RelationAttributesSpeakerInsertAdapter extends EntityInsertAdapter<RelationAttributesSpeakerEntity> {
    public void bindEntity(SQLiteStatement statement, RelationAttributesSpeakerEntity entity) {
        Intrinsics.checkNotNullParameter(statement, "statement");
        Intrinsics.checkNotNullParameter(entity, "entity");
        statement.bindLong(1, entity.getOwnerId());
        statement.bindLong(2, entity.getRelatedId());
        // type is bound without a null check, unlike the boxed fields below, so it must not be
        // null.
        statement.bindText(3, entity.getType());
        // Each boxed field whose value is null is bound as SQL NULL instead.
        final Integer updated = entity.getUpdated();
        if (updated == null) {
            statement.bindNull(4);
        } else {
            statement.bindLong(4, updated.intValue());
        }
        final String note = entity.getNote();
        if (note == null) {
            statement.bindNull(5);
        } else {
            statement.bindText(5, note);
        }
        final Boolean favorite = entity.getFavorite();
        Integer markAsDeletedValue = null;
        // SQLite has no boolean type, so the flags are stored as 1 or 0: favorite TRUE binds 1,
        // and a null flag stays NULL rather than 0.
        final Integer favoriteValue = favorite != null ? Integer.valueOf(favorite.booleanValue() ? 1 : 0) : null;
        if (favoriteValue == null) {
            statement.bindNull(6);
        } else {
            statement.bindLong(6, favoriteValue.intValue());
        }
        statement.bindLong(7, entity.getModifiedDate());
        final Boolean markAsDeleted = entity.getMarkAsDeleted();
        if (markAsDeleted != null) {
            markAsDeletedValue = Integer.valueOf(markAsDeleted.booleanValue() ? 1 : 0);
        }
        if (markAsDeletedValue == null) {
            statement.bindNull(8);
        } else {
            statement.bindLong(8, markAsDeletedValue.intValue());
        }
    }

    @Override
    public void bind(SQLiteStatement statement, RelationAttributesSpeakerEntity entity) {
        bindEntity(statement, entity);
    }

    @Override
    public String createQuery() {
        // The column order must match indices 1 to 8 in bindEntity, or values land in the wrong
        // columns.
        return "INSERT OR REPLACE INTO `relation_attributes_speaker` (`ownerId`,`relatedId`,`type`,`updated`,`note`,`favorite`,`modifiedDate`,`markAsDeleted`) VALUES (?,?,?,?,?,?,?,?)";
    }
}
