/*
 * Deletes one row from the message table, matching it by the _id taken from a message entity.
 */
package app.core;

import kotlin.jvm.internal.Intrinsics;

import androidx.room.EntityDeleteOrUpdateAdapter;
import androidx.sqlite.SQLiteStatement;

public final class MessageDeleteAdapter extends EntityDeleteOrUpdateAdapter {
   public void bindEntity(SQLiteStatement statement, MessageEntity entity) {
      Intrinsics.checkNotNullParameter(statement, "statement");
      Intrinsics.checkNotNullParameter(entity, "entity");
      // Only the id is bound; index 1 fills the single placeholder in the query below.
      statement.bindLong(1, entity.getId());
   }

   @Override
   public String createQuery() {
      return "DELETE FROM `message` WHERE `_id` = ?";
   }

   @Override
   public void bind(SQLiteStatement statement, Object entity) {
      // Callers must pass a MessageEntity; anything else throws ClassCastException.
      this.bindEntity(statement, (MessageEntity)entity);
   }
}
