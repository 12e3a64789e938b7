package app.core;

import androidx.room.EntityDeleteOrUpdateAdapter;
import androidx.sqlite.SQLiteStatement;

/**
 * FtsDao holds this as its delete adapter for FtsEntity2.
 */
public final class FtsDeleteAdapter extends EntityDeleteOrUpdateAdapter<FtsEntity2> {
  @Override
  public void bind(final SQLiteStatement statement, final FtsEntity2 entity) {
  }

  @Override
  public String createQuery() {
    return "DELETE FROM `FTS` WHERE ";
  }
}
