/*
 * Binds a TopicEntity to Room's insert statement for the topic table. Values go to placeholders 1
 * to 11 in the same order as the column list in createQuery. The two bind methods must stay
 * aligned with that column order.
 */
package app.core;

import kotlin.jvm.internal.Intrinsics;

import androidx.room.EntityInsertAdapter;
import androidx.sqlite.SQLiteStatement;

public final class TopicInsertAdapter extends EntityInsertAdapter {
  /**
   * Binds each field by position: _id at 1, then iconUrl through bonaEventId at 2 to 11. Every
   * nullable field is bound as SQL NULL when null, never as an empty string or 0.
   */
  public void bind(SQLiteStatement statement, TopicEntity entity) {
    Intrinsics.checkNotNullParameter(statement, "statement");
    Intrinsics.checkNotNullParameter(entity, "entity");
    statement.bindLong(1, entity.getId());
    String iconUrl = entity.getIconUrl();
    if (iconUrl == null) {
      statement.bindNull(2);
    } else {
      statement.bindText(2, iconUrl);
    }
    String sponsorName = entity.getSponsorName();
    if (sponsorName == null) {
      statement.bindNull(3);
    } else {
      statement.bindText(3, sponsorName);
    }
    // The flags are written as 1 or 0, and a null flag as NULL, so the readers in TopicDao turn
    // them back into the same Boolean.
    Boolean visible = entity.getVisible();
    Integer nameShownValue = null;
    Integer visibleValue = visible != null ? Integer.valueOf(visible.booleanValue() ? 1 : 0) : null;
    if (visibleValue == null) {
      statement.bindNull(4);
    } else {
      statement.bindLong(4, (long) visibleValue.intValue());
    }
    Boolean nameShown = entity.getNameShown();
    if (nameShown != null) {
      nameShownValue = Integer.valueOf(nameShown.booleanValue() ? 1 : 0);
    }
    if (nameShownValue == null) {
      statement.bindNull(5);
    } else {
      statement.bindLong(5, (long) nameShownValue.intValue());
    }
    String originId = entity.getOriginId();
    if (originId == null) {
      statement.bindNull(6);
    } else {
      statement.bindText(6, originId);
    }
    String name = entity.getName();
    if (name == null) {
      statement.bindNull(7);
    } else {
      statement.bindText(7, name);
    }
    String nameEn = entity.getNameEN();
    if (nameEn == null) {
      statement.bindNull(8);
    } else {
      statement.bindText(8, nameEn);
    }
    String nameEs = entity.getNameES();
    if (nameEs == null) {
      statement.bindNull(9);
    } else {
      statement.bindText(9, nameEs);
    }
    String nameZh = entity.getNameZH();
    if (nameZh == null) {
      statement.bindNull(10);
    } else {
      statement.bindText(10, nameZh);
    }
    Long bonaEventId = entity.getBonaEventId();
    if (bonaEventId == null) {
      statement.bindNull(11);
    } else {
      statement.bindLong(11, bonaEventId.longValue());
    }
  }

  /**
   * Entry point used by the base adapter. The cast throws ClassCastException if an element of the
   * inserted list is not a TopicEntity.
   */
  @Override
  public void bind(SQLiteStatement statement, Object entity) {
    bind(statement, (TopicEntity) entity);
  }

  /**
   * OR REPLACE makes an insert whose _id or another unique key already exists replace the stored
   * row instead of failing.
   */
  @Override
  public String createQuery() {
    return "INSERT OR REPLACE INTO `topic` (`_id`,`iconUrl`,`sponsorName`,`visible`,`nameShown`,`originId`,`name`,`nameEN`,`nameES`,`nameZH`,`bonaEventId`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
  }
}
