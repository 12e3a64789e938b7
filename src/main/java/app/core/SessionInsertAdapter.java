/*
 * Room insert adapter for the session table. createQuery supplies an INSERT OR REPLACE statement
 * over 22 columns, and bind casts each entity to SessionEntity and fills the placeholders in
 * column order. The bind indices must stay in step with the column list in createQuery: if a
 * column is added or reordered in one place and not the other, values are stored in the wrong
 * columns. Nullable fields bind SQL NULL when absent, and Boolean flags are stored as integers.
 */
package app.core;

import kotlin.jvm.internal.Intrinsics;

import androidx.room.EntityInsertAdapter;
import androidx.sqlite.SQLiteStatement;


public final class SessionInsertAdapter extends EntityInsertAdapter {
   /**
    * Fills slots 1 to 22 in exactly the order of the column list in createQuery. Every slot is
    * bound, either with a value or with NULL, so no placeholder keeps a value from an earlier row.
    */
   public void bindSession(SQLiteStatement statement, SessionEntity entity) {
      Intrinsics.checkNotNullParameter(statement, "statement");
      Intrinsics.checkNotNullParameter(entity, "entity");
      // Slots 1 and 2 take the id and nameEN with no null branch, unlike every later field, so
      // these two must always be present.
      statement.bindLong(1, entity.getId());
      statement.bindText(2, entity.getNameEN());
      String sessionType = entity.getSessionType();
      if (sessionType == null) {
         statement.bindNull(3);
      } else {
         statement.bindText(3, sessionType);
      }

      // Long columns bind through bindLong. A null Long becomes SQL NULL rather than 0, which
      // keeps "unknown" distinct from zero.
      Long trackId = entity.getTrackId();
      if (trackId == null) {
         statement.bindNull(4);
      } else {
         statement.bindLong(4, trackId);
      }

      String fullDescriptionEn = entity.getFullDescriptionEN();
      if (fullDescriptionEn == null) {
         statement.bindNull(5);
      } else {
         statement.bindText(5, fullDescriptionEn);
      }

      String addToAgendaMessage = entity.getAddToAgendaMessage();
      if (addToAgendaMessage == null) {
         statement.bindNull(6);
      } else {
         statement.bindText(6, addToAgendaMessage);
      }

      Long eventDayId = entity.getEventDayId();
      if (eventDayId == null) {
         statement.bindNull(7);
      } else {
         statement.bindLong(7, eventDayId);
      }

      Long runningTimeFrom = entity.getRunningTimeFrom();
      if (runningTimeFrom == null) {
         statement.bindNull(8);
      } else {
         statement.bindLong(8, runningTimeFrom);
      }

      Long runningTimeTo = entity.getRunningTimeTo();
      if (runningTimeTo == null) {
         statement.bindNull(9);
      } else {
         statement.bindLong(9, runningTimeTo);
      }

      String feedbackUrl = entity.getFeedbackUrl();
      if (feedbackUrl == null) {
         statement.bindNull(10);
      } else {
         statement.bindText(10, feedbackUrl);
      }

      String shareUrl = entity.getShareUrl();
      if (shareUrl == null) {
         statement.bindNull(11);
      } else {
         statement.bindText(11, shareUrl);
      }

      String image = entity.getImage();
      if (image == null) {
         statement.bindNull(12);
      } else {
         statement.bindText(12, image);
      }

      Long cbaSession = entity.getCbaSession();
      if (cbaSession == null) {
         statement.bindNull(13);
      } else {
         statement.bindLong(13, cbaSession);
      }

      Long parentId = entity.getParentId();
      if (parentId == null) {
         statement.bindNull(14);
      } else {
         statement.bindLong(14, parentId);
      }

      // SQLite has no boolean type, so true binds 1 and false binds 0. A null Boolean stays null
      // through liveValue, so slot 15 gets NULL rather than being read back as false.
      Boolean live = entity.getLive();
      Integer liveValue;
      if (live != null) {
         liveValue = live.booleanValue() ? 1 : 0;
      } else {
         liveValue = null;
      }

      if (liveValue == null) {
         statement.bindNull(15);
      } else {
         statement.bindLong(15, liveValue.intValue());
      }

      Long level = entity.getLevel();
      if (level == null) {
         statement.bindNull(16);
      } else {
         statement.bindLong(16, level);
      }

      Long themeId = entity.getThemeId();
      if (themeId == null) {
         statement.bindNull(17);
      } else {
         statement.bindLong(17, themeId);
      }

      String doorsOpen = entity.getDoorsOpen();
      if (doorsOpen == null) {
         statement.bindNull(18);
      } else {
         statement.bindText(18, doorsOpen);
      }

      String presentedByEn = entity.getPresentedByEN();
      if (presentedByEn == null) {
         statement.bindNull(19);
      } else {
         statement.bindText(19, presentedByEn);
      }

      String pasRegUrl = entity.getPasRegUrl();
      if (pasRegUrl == null) {
         statement.bindNull(20);
      } else {
         statement.bindText(20, pasRegUrl);
      }

      Long bonaEventId = entity.getBonaEventId();
      if (bonaEventId == null) {
         statement.bindNull(21);
      } else {
         statement.bindLong(21, bonaEventId);
      }

      // Same three-way mapping as live: true gives 1, false gives 0 and null gives NULL in slot
      // 22.
      Boolean featured = entity.getFeatured();
      Integer featuredValue;
      if (featured != null) {
         featuredValue = featured.booleanValue() ? 1 : 0;
      } else {
         featuredValue = null;
      }

      if (featuredValue == null) {
         statement.bindNull(22);
      } else {
         statement.bindLong(22, featuredValue.intValue());
      }
   }

   @Override
   public String createQuery() {
      // Under INSERT OR REPLACE, a row that collides with an existing key, such as the same _id,
      // replaces the old row instead of failing the insert.
      return "INSERT OR REPLACE INTO `session` (`_id`,`nameEN`,`sessionType`,`trackId`,`fullDescriptionEN`,`addToAgendaMessage`,`eventDayId`,`runningTimeFrom`,`runningTimeTo`,`feedbackUrl`,`shareUrl`,`image`,`cbaSession`,`parentId`,`live`,`level`,`themeId`,`doorsOpen`,`presentedByEN`,`pasRegUrl`,`bonaEventId`,`featured`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
   }

   @Override
   public void bind(SQLiteStatement statement, Object entity) {
      // Room calls this for every entity it inserts. Any object that is not a SessionEntity throws
      // ClassCastException here.
      this.bindSession(statement, (SessionEntity)entity);
   }
}
