/*
 * Supplies the INSERT OR REPLACE statement for relation_attributes_profile and binds the ten
 * fields of a FavoriteInfo to it, so a row that clashes on a unique constraint replaces the old
 * one. Nullable Boolean fields are stored as 1, 0 or NULL, which matches how the DAO maps them
 * back when reading.
 */
package app.core;

import androidx.room.EntityInsertAdapter;
import androidx.sqlite.SQLiteStatement;

import kotlin.jvm.internal.Intrinsics;

@SuppressWarnings(value = {"unchecked", "deprecation", "all"})
public final class RelationAttributesProfileInsertAdapter extends EntityInsertAdapter<FavoriteInfo> {
    @Override
    public void bind(SQLiteStatement sQLiteStatement, FavoriteInfo favoriteInfo) {
        bindEntity(sQLiteStatement, favoriteInfo);
    }

    @Override
    public String createQuery() {
        // The column order here fixes binding indexes 1 to 10 in bindEntity. Adding a column needs
        // a new placeholder and a bind at the matching index.
        return "INSERT OR REPLACE INTO `relation_attributes_profile` (`ownerId`,`relatedId`,`type`,`sendInvitation`,`updated`,`note`,`updatedByDevice`,`favorite`,`modifiedDate`,`markAsDeleted`) VALUES (?,?,?,?,?,?,?,?,?,?)";
    }

    public void bindEntity(SQLiteStatement statement, FavoriteInfo entity) {
        Intrinsics.checkNotNullParameter(statement, "statement");
        Intrinsics.checkNotNullParameter(entity, "entity");
        statement.bindLong(1, entity.getOwnerId());
        statement.bindText(2, entity.getRelatedId());
        statement.bindText(3, entity.getType());
        // Declared early and left null unless markAsDeleted is set, so a null field binds NULL at
        // index 10.
        Integer markAsDeletedValue = null;
        Boolean bool = entity.getSendInvitation();
        Integer sendInvitationValue = bool != null ? Integer.valueOf(bool.booleanValue() ? 1 : 0) : null;
        if (sendInvitationValue == null) {
            statement.bindNull(4);
        } else {
            statement.bindLong(4, sendInvitationValue.intValue());
        }
        Integer updated = entity.getUpdated();
        if (updated == null) {
            statement.bindNull(5);
        } else {
            statement.bindLong(5, updated.intValue());
        }
        String note = entity.getNote();
        if (note == null) {
            statement.bindNull(6);
        } else {
            statement.bindText(6, note);
        }
        // updatedByDevice is a primitive boolean, so it always binds 1 or 0 and never NULL.
        statement.bindLong(7, entity.getUpdatedByDevice() ? 1L : 0L);
        Boolean bool2 = entity.getFavorite();
        // True is stored as 1 and false as 0, so favorite = false is stored as 0 and reads back as
        // false rather than null.
        Integer favoriteValue = bool2 != null ? Integer.valueOf(bool2.booleanValue() ? 1 : 0) : null;
        if (favoriteValue == null) {
            statement.bindNull(8);
        } else {
            statement.bindLong(8, favoriteValue.intValue());
        }
        // modifiedDate is bound as a plain long with no null branch.
        statement.bindLong(9, entity.getModifiedDate());
        Boolean bool3 = entity.getMarkAsDeleted();
        if (bool3 != null) {
            markAsDeletedValue = Integer.valueOf(bool3.booleanValue() ? 1 : 0);
        }
        if (markAsDeletedValue == null) {
            statement.bindNull(10);
        } else {
            statement.bindLong(10, markAsDeletedValue.intValue());
        }
    }
}
