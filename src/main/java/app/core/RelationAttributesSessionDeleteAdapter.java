/*
 * Deletes a relation_attributes_session row chosen by its two key columns, ownerId and relatedId,
 * binding those two values from the entity and ignoring all its other fields.
 */
package app.core;

import kotlin.jvm.internal.Intrinsics;

import androidx.room.EntityDeleteOrUpdateAdapter;
import androidx.sqlite.SQLiteStatement;

public final class RelationAttributesSessionDeleteAdapter extends EntityDeleteOrUpdateAdapter<RelationAttributesSessionEntity> {
   @Override
   public String createQuery() {
      return "DELETE FROM `relation_attributes_session` WHERE `ownerId` = ? AND `relatedId` = ?";
   }

   @Override
   public void bind(SQLiteStatement statement, RelationAttributesSessionEntity entity) {
      Intrinsics.checkNotNullParameter(statement, "statement");
      Intrinsics.checkNotNullParameter(entity, "entity");
      // Bind order must match the placeholders: ownerId first, then relatedId.
      statement.bindLong(1, entity.getOwnerId());
      statement.bindLong(2, entity.getRelatedId());
   }
}
