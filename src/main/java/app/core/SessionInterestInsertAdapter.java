/*
 * Binds a SessionInterest to the insert statement that Room runs for each entity of a batch.
 */
package app.core;

import androidx.room.EntityInsertAdapter;
import androidx.sqlite.SQLiteStatement;

import kotlin.jvm.internal.Intrinsics;

public final class SessionInterestInsertAdapter extends EntityInsertAdapter {
  public void bind(SQLiteStatement statement, SessionInterest entity) {
    Intrinsics.checkNotNullParameter(statement, "statement");
    Intrinsics.checkNotNullParameter(entity, "entity");
    // Indices 1 to 3 must follow the column list in createQuery: seqNo, ownerId, relatedId.
    statement.bindLong(1, entity.getSeqNo());
    statement.bindLong(2, entity.getOwnerId());
    statement.bindLong(3, entity.getRelatedId());
  }

  @Override
  public void bind(SQLiteStatement statement, Object entity) {
    bind(statement, (SessionInterest) entity);
  }

  @Override
  public String createQuery() {
    // With OR REPLACE, a row that conflicts on a unique key replaces the stored row instead of
    // failing the whole batch.
    return "INSERT OR REPLACE INTO `session_interest` (`seqNo`,`ownerId`,`relatedId`) VALUES (?,?,?)";
  }
}
