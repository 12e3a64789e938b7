/*
 * Room delete adapter that removes one session_speaker row matching an ownerId and seqNo pair.
 * bind casts the entity to SessionSpeaker and fills slot 1 with ownerId and slot 2 with seqNo.
 * That order matches the WHERE clause in createQuery and must change with it.
 */
package app.core;

import kotlin.jvm.internal.Intrinsics;

import androidx.room.EntityDeleteOrUpdateAdapter;
import androidx.sqlite.SQLiteStatement;


public final class SessionSpeakerDeleteAdapter extends EntityDeleteOrUpdateAdapter {
   public void bindSpeakerKey(SQLiteStatement statement, SessionSpeaker entity) {
      Intrinsics.checkNotNullParameter(statement, "statement");
      Intrinsics.checkNotNullParameter(entity, "entity");
      statement.bindLong(1, entity.getOwnerId());
      statement.bindLong(2, entity.getSeqNo());
   }

   @Override
   public String createQuery() {
      return "DELETE FROM `session_speaker` WHERE `ownerId` = ? AND `seqNo` = ?";
   }

   @Override
   public void bind(SQLiteStatement statement, Object entity) {
      this.bindSpeakerKey(statement, (SessionSpeaker)entity);
   }
}
