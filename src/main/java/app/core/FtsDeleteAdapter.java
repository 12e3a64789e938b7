package app.core;

import androidx.room.EntityDeleteOrUpdateAdapter;
import androidx.sqlite.SQLiteStatement;

/**
 * FtsDao holds this as its delete adapter for FtsRow.
 */
public final class FtsDeleteAdapter extends EntityDeleteOrUpdateAdapter<FtsRow> {
  @Override
  public void bind(final SQLiteStatement statement, final FtsRow entity) {
  }

  @Override
  public String createQuery() {
    return "DELETE FROM `FTS` WHERE ";
  }
}
