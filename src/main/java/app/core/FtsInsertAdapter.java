/*
 * Insert adapter that writes one FtsRow into the FTS table, replacing any row it conflicts with.
 */
package app.core;

import androidx.room.EntityInsertAdapter;
import androidx.sqlite.SQLiteStatement;

public final class FtsInsertAdapter extends EntityInsertAdapter<FtsRow> {
  @Override
  public void bind(final SQLiteStatement statement, final FtsRow entity) {
    // Indexes 1 to 6 must follow the column order in createQuery: entity, entityId, bonaEventId,
    // attribute, value, weight.
    statement.bindText(1, entity.getEntity());
    statement.bindLong(2, entity.getEntityId());
    statement.bindLong(3, entity.getBonaEventId());
    statement.bindText(4, entity.getAttribute());
    statement.bindText(5, entity.getValue());
    statement.bindLong(6, entity.getWeight());
  }

  @Override
  public String createQuery() {
    return "INSERT OR REPLACE INTO `FTS` (`entity`,`entityId`,`bonaEventId`,`attribute`,`value`,`weight`) VALUES (?,?,?,?,?,?)";
  }
}
