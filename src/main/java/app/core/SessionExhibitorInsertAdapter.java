/*
 * Gives Room the insert-or-replace statement for session_exhibitor; SessionExhibitorDaoImpl passes
 * it whole lists, and each entity is bound in turn.
 */
package app.core;

import androidx.room.EntityInsertAdapter;
import androidx.sqlite.SQLiteStatement;

public final class SessionExhibitorInsertAdapter extends EntityInsertAdapter {
   public void bindEntity(SQLiteStatement statement, SessionExhibitor entity) {
      // Bind order must track createQuery's column list: seqNo, ownerId, relatedId.
      statement.bindLong(1, entity.getSeqNo());
      statement.bindLong(2, entity.getOwnerId());
      statement.bindLong(3, entity.getRelatedId());
   }

   @Override
   public void bind(SQLiteStatement statement, Object entity) {
      this.bindEntity(statement, (SessionExhibitor) entity);
   }

   @Override
   public String createQuery() {
      return "INSERT OR REPLACE INTO `session_exhibitor` (`seqNo`,`ownerId`,`relatedId`) VALUES (?,?,?)";
   }
}
