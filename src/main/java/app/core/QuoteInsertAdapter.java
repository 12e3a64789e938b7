/*
 * Binds a QuoteEntity to the six placeholders of an INSERT OR REPLACE into quote, in column order.
 * Because of OR REPLACE, a row whose _id already exists is replaced. Null text fields and a null
 * bonaEventId are bound as SQL NULL rather than as text.
 */
package app.core;

import kotlin.jvm.internal.Intrinsics;

import androidx.room.EntityInsertAdapter;
import androidx.sqlite.SQLiteStatement;

public final class QuoteInsertAdapter extends EntityInsertAdapter {
   /**
    * Positions 1 to 6 follow the column list in createQuery; reordering either side would store
    * values in the wrong columns.
    */
   public void bindQuote(SQLiteStatement statement, QuoteEntity entity) {
      Intrinsics.checkNotNullParameter(statement, "statement");
      Intrinsics.checkNotNullParameter(entity, "entity");
      statement.bindLong(1, entity.getId());
      String text = entity.getTitleEN();
      if (text == null) {
         statement.bindNull(2);
      } else {
         statement.bindText(2, text);
      }

      text = entity.getDescriptionEN();
      if (text == null) {
         statement.bindNull(3);
      } else {
         statement.bindText(3, text);
      }

      text = entity.getPictureUrl();
      if (text == null) {
         statement.bindNull(4);
      } else {
         statement.bindText(4, text);
      }

      text = entity.getVideoUrl();
      if (text == null) {
         statement.bindNull(5);
      } else {
         statement.bindText(5, text);
      }

      Integer eventId = entity.getBonaEventId();
      if (eventId == null) {
         statement.bindNull(6);
      } else {
         // The int event id is widened to long for binding.
         statement.bindLong(6, (long)eventId.intValue());
      }

   }

   @Override
   public void bind(SQLiteStatement statement, Object entity) {
      // Entities that are not QuoteEntity fail the cast.
      bindQuote(statement, (QuoteEntity) entity);
   }

   @Override
   public String createQuery() {
      return "INSERT OR REPLACE INTO `quote` (`_id`,`titleEN`,`descriptionEN`,`pictureUrl`,`videoUrl`,`bonaEventId`) VALUES (?,?,?,?,?,?)";
   }
}
