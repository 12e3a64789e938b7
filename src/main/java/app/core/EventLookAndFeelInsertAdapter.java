/*
 * Adapts ColorInfoSource to Room's EntityInsertAdapter for the event_look_and_feel table.
 * createQuery supplies an INSERT OR REPLACE with eight positional parameters, and bind fills them
 * from one entity per row.
 */
package app.core;

import androidx.room.EntityInsertAdapter;
import androidx.sqlite.SQLiteStatement;

import kotlin.jvm.internal.Intrinsics;

public final class EventLookAndFeelInsertAdapter extends EntityInsertAdapter {
   /**
    * Indexes must follow the column order in createQuery: _id at 1, the six text fields at 2 to 7,
    * and bonaEventId at 8. Null fields are bound as SQL NULL.
    */
   public void bindEntity(SQLiteStatement statement, ColorInfoSource entity) {
      Intrinsics.checkNotNullParameter(statement, "statement");
      Intrinsics.checkNotNullParameter(entity, "entity");
      statement.bindLong(1, entity.getId());
      String value = entity.getHomeBannerLink();
      if (value == null) {
         statement.bindNull(2);
      } else {
         statement.bindText(2, value);
      }

      value = entity.getHomeHeaderColor();
      if (value == null) {
         statement.bindNull(3);
      } else {
         statement.bindText(3, value);
      }

      value = entity.getHomeWelcomeColor();
      if (value == null) {
         statement.bindNull(4);
      } else {
         statement.bindText(4, value);
      }

      value = entity.getHeaderBackgroundLink();
      if (value == null) {
         statement.bindNull(5);
      } else {
         statement.bindText(5, value);
      }

      value = entity.getDapBannerLink();
      if (value == null) {
         statement.bindNull(6);
      } else {
         statement.bindText(6, value);
      }

      value = entity.getMyJourneyBannerLink();
      if (value == null) {
         statement.bindNull(7);
      } else {
         statement.bindText(7, value);
      }

      Long bonaEventId = entity.getBonaEventId();
      if (bonaEventId == null) {
         statement.bindNull(8);
      } else {
         statement.bindLong(8, bonaEventId.longValue());
      }
   }

   @Override
   public void bind(SQLiteStatement statement, Object entity) {
      // Any entity that is not a ColorInfoSource fails here with ClassCastException.
      bindEntity(statement, (ColorInfoSource) entity);
   }

   @Override
   public String createQuery() {
      // OR REPLACE turns a conflict on an existing key, such as the same _id, into replacing that
      // row, which makes insert act as an upsert.
      return "INSERT OR REPLACE INTO `event_look_and_feel` (`_id`,`homeBannerLink`,`homeHeaderColor`,`homeWelcomeColor`,`headerBackgroundLink`,`dapBannerLink`,`myJourneyBannerLink`,`bonaEventId`) VALUES (?,?,?,?,?,?,?,?)";
   }
}
