/*
 * Supplies the DELETE statement that removes one relation_attributes_profile row matched on both
 * ownerId and relatedId, and binds those two values from a FavoriteInfo.
 */
package app.core;

import androidx.room.EntityDeleteOrUpdateAdapter;
import androidx.sqlite.SQLiteStatement;

import kotlin.jvm.internal.Intrinsics;

@SuppressWarnings(value = {"unchecked", "deprecation", "all"})
public final class RelationAttributesProfileDeleteAdapter extends EntityDeleteOrUpdateAdapter<FavoriteInfo> {
    @Override
    public void bind(SQLiteStatement sQLiteStatement, FavoriteInfo favoriteInfo) {
        bindEntity(sQLiteStatement, favoriteInfo);
    }

    @Override
    public String createQuery() {
        return "DELETE FROM `relation_attributes_profile` WHERE `ownerId` = ? AND `relatedId` = ?";
    }

    // The indexes follow the placeholder order in createQuery, with ownerId first and relatedId
    // second.
    public void bindEntity(SQLiteStatement statement, FavoriteInfo entity) {
        Intrinsics.checkNotNullParameter(statement, "statement");
        Intrinsics.checkNotNullParameter(entity, "entity");
        statement.bindLong(1, entity.getOwnerId());
        statement.bindText(2, entity.getRelatedId());
    }
}
