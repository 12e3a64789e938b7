/*
 * Gives Room the statement that removes one session_exhibitor row and binds a SessionExhibitor's
 * ownerId and seqNo as its keys.
 */
package app.core;

import androidx.room.EntityDeleteOrUpdateAdapter;
import androidx.sqlite.SQLiteStatement;

public final class SessionExhibitorDeleteAdapter extends EntityDeleteOrUpdateAdapter {
   public void bindEntity(SQLiteStatement statement, SessionExhibitor entity) {
      // The 1-based indexes follow the ? order in createQuery: ownerId first, seqNo second.
      statement.bindLong(1, entity.getOwnerId());
      statement.bindLong(2, entity.getSeqNo());
   }

   @Override
   public void bind(SQLiteStatement statement, Object entity) {
      this.bindEntity(statement, (SessionExhibitor) entity);
   }

   @Override
   public String createQuery() {
      return "DELETE FROM `session_exhibitor` WHERE `ownerId` = ? AND `seqNo` = ?";
   }
}
