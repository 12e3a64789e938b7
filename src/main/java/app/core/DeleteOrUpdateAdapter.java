/*
 * Binds an entity's ownerId and relatedId into a delete statement that removes the one
 * relation_attributes_speaker row matching both keys; bind only delegates to bindKeys, so both
 * paths fill the placeholders alike.
 */
package app.core;

import kotlin.jvm.internal.Intrinsics;

import androidx.room.EntityDeleteOrUpdateAdapter;
import androidx.sqlite.SQLiteStatement;

public final class DeleteOrUpdateAdapter extends EntityDeleteOrUpdateAdapter<RelationAttributesSpeakerEntity> {
    public void bindKeys(SQLiteStatement statement, RelationAttributesSpeakerEntity entity) {
        Intrinsics.checkNotNullParameter(statement, "statement");
        Intrinsics.checkNotNullParameter(entity, "entity");
        // Index 1 is ownerId and index 2 is relatedId, matching the placeholder order in
        // createQuery below.
        statement.bindLong(1, entity.getOwnerId());
        statement.bindLong(2, entity.getRelatedId());
    }

    @Override
    public void bind(SQLiteStatement statement, RelationAttributesSpeakerEntity entity) {
        bindKeys(statement, entity);
    }

    @Override
    public String createQuery() {
        return "DELETE FROM `relation_attributes_speaker` WHERE `ownerId` = ? AND `relatedId` = ?";
    }
}
