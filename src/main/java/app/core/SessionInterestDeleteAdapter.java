/*
 * Binds a SessionInterest to the delete statement that Room runs once per entity in a batch.
 */
package app.core;

import androidx.room.EntityDeleteOrUpdateAdapter;
import androidx.sqlite.SQLiteStatement;

import kotlin.jvm.internal.Intrinsics;

public final class SessionInterestDeleteAdapter extends EntityDeleteOrUpdateAdapter {
  public void bind(SQLiteStatement statement, SessionInterest entity) {
    Intrinsics.checkNotNullParameter(statement, "statement");
    Intrinsics.checkNotNullParameter(entity, "entity");
    // The bind order must follow the placeholders in createQuery: ownerId first, then seqNo.
    // relatedId plays no part in the match.
    statement.bindLong(1, entity.getOwnerId());
    statement.bindLong(2, entity.getSeqNo());
  }

  @Override
  public void bind(SQLiteStatement statement, Object entity) {
    // Untyped entry point that Room calls; an object that is not a SessionInterest throws
    // ClassCastException here.
    bind(statement, (SessionInterest) entity);
  }

  @Override
  public String createQuery() {
    return "DELETE FROM `session_interest` WHERE `ownerId` = ? AND `seqNo` = ?";
  }
}
