/*
 * Room insert adapter that writes SessionSpeaker rows into session_speaker with INSERT OR REPLACE,
 * so a row that conflicts on a key is overwritten. bind casts the entity and fills seqNo, ownerId,
 * relatedId and role into slots 1 to 4, in the same order as the columns in createQuery.
 */
package app.core;

import kotlin.jvm.internal.Intrinsics;

import androidx.room.EntityInsertAdapter;
import androidx.sqlite.SQLiteStatement;


public final class SessionSpeakerInsertAdapter extends EntityInsertAdapter {
   public void bindSpeaker(SQLiteStatement statement, SessionSpeaker entity) {
      Intrinsics.checkNotNullParameter(statement, "statement");
      Intrinsics.checkNotNullParameter(entity, "entity");
      statement.bindLong(1, entity.getSeqNo());
      statement.bindLong(2, entity.getOwnerId());
      statement.bindLong(3, entity.getRelatedId());
      // role has no null branch, unlike the nullable columns in the session adapter, so every
      // SessionSpeaker needs a role.
      statement.bindText(4, entity.getRole());
   }

   @Override
   public String createQuery() {
      return "INSERT OR REPLACE INTO `session_speaker` (`seqNo`,`ownerId`,`relatedId`,`role`) VALUES (?,?,?,?)";
   }

   @Override
   public void bind(SQLiteStatement statement, Object entity) {
      this.bindSpeaker(statement, (SessionSpeaker)entity);
   }
}
