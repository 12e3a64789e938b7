/*
 * Writes a RelationAttributesSessionEntity as one row using INSERT OR REPLACE, so an existing row
 * with the same key is overwritten. Nullable fields are bound as SQL NULL, and Boolean fields are
 * stored as 1 or 0.
 */
package app.core;

import kotlin.jvm.internal.Intrinsics;

import androidx.room.EntityInsertAdapter;
import androidx.sqlite.SQLiteStatement;

public final class RelationAttributesSessionInsertAdapter extends EntityInsertAdapter {
   @Override
   public String createQuery() {
      return "INSERT OR REPLACE INTO `relation_attributes_session` (`ownerId`,`relatedId`,`type`,`updated`,`note`,`favorite`,`modifiedDate`,`markAsDeleted`) VALUES (?,?,?,?,?,?,?,?)";
   }

   public void bind(SQLiteStatement statement, RelationAttributesSessionEntity entity) {
      Intrinsics.checkNotNullParameter(statement, "statement");
      Intrinsics.checkNotNullParameter(entity, "entity");
      statement.bindLong(1, entity.getOwnerId());
      statement.bindLong(2, entity.getRelatedId());
      statement.bindText(3, entity.getType());
      Integer updated = entity.getUpdated();
      if (updated == null) {
         statement.bindNull(4);
      } else {
         // A null updated value is stored as NULL, not as 0.
         statement.bindLong(4, updated.intValue());
      }

      String note = entity.getNote();
      if (note == null) {
         statement.bindNull(5);
      } else {
         statement.bindText(5, note);
      }

      Boolean favorite = entity.getFavorite();
      Integer markAsDeletedValue = null;
      Integer favoriteValue;
      if (favorite != null) {
         // true is stored as 1 and false as 0; a null favorite stays NULL.
         favoriteValue = favorite.booleanValue() ? 1 : 0;
      } else {
         favoriteValue = null;
      }

      if (favoriteValue == null) {
         statement.bindNull(6);
      } else {
         statement.bindLong(6, favoriteValue.intValue());
      }

      statement.bindLong(7, entity.getModifiedDate());
      Boolean markAsDeleted = entity.getMarkAsDeleted();
      if (markAsDeleted != null) {
         markAsDeletedValue = markAsDeleted.booleanValue() ? 1 : 0;
      }

      // A null markAsDeleted is bound as NULL and the method returns early.
      if (markAsDeletedValue == null) {
         statement.bindNull(8);
         return;
      }
      statement.bindLong(8, markAsDeletedValue.intValue());
   }

   /**
    * Generic entry point used by the adapter's insert methods; it casts to the entity type, so
    * passing any other type throws ClassCastException.
    */
   @Override
   public void bind(SQLiteStatement statement, Object entity) {
      this.bind(statement, (RelationAttributesSessionEntity)entity);
   }
}
