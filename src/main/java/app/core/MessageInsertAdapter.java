/*
 * Writes a message entity into the message table with INSERT OR REPLACE, so a row that collides on
 * a unique key is replaced rather than rejected. bindEntity fills the eleven placeholders by
 * position, in the same column order that createQuery lists them.
 */
package app.core;

import kotlin.jvm.internal.Intrinsics;

import androidx.room.EntityInsertAdapter;
import androidx.sqlite.SQLiteStatement;

public final class MessageInsertAdapter extends EntityInsertAdapter {
   public void bindEntity(SQLiteStatement statement, MessageEntity entity) {
      Intrinsics.checkNotNullParameter(statement, "statement");
      Intrinsics.checkNotNullParameter(entity, "entity");
      // Index n must match the n-th column in createQuery; reordering one without the other
      // silently stores values in the wrong columns.
      statement.bindLong(1, entity.getId());
      String text = entity.getBody();
      if (text == null) {
         statement.bindNull(2);
      } else {
         statement.bindText(2, text);
      }

      text = entity.getSubject();
      if (text == null) {
         statement.bindNull(3);
      } else {
         statement.bindText(3, text);
      }

      Integer type = entity.getType();
      // A null Integer or Long cannot be unboxed for bindLong, so absent values go through
      // bindNull instead; the same pattern repeats for every nullable column.
      if (type == null) {
         statement.bindNull(4);
      } else {
         // The Integer type widens to long, so a type of 3 is bound as 3L.
         statement.bindLong(4, (long)type);
      }

      Long number = entity.getToVisitor();
      if (number == null) {
         statement.bindNull(5);
      } else {
         statement.bindLong(5, number);
      }

      number = entity.getFromVisitor();
      if (number == null) {
         statement.bindNull(6);
      } else {
         statement.bindLong(6, number);
      }

      number = entity.getToExhibitor();
      if (number == null) {
         statement.bindNull(7);
      } else {
         statement.bindLong(7, number);
      }

      number = entity.getFromExhibitor();
      if (number == null) {
         statement.bindNull(8);
      } else {
         statement.bindLong(8, number);
      }

      number = entity.getReadByFrom();
      if (number == null) {
         statement.bindNull(9);
      } else {
         statement.bindLong(9, number);
      }

      number = entity.getReadByTo();
      if (number == null) {
         statement.bindNull(10);
      } else {
         statement.bindLong(10, number);
      }

      // modifiedDate has no null branch, so every inserted row gets a value in that column.
      statement.bindLong(11, entity.getModifiedDate());
   }

   @Override
   public String createQuery() {
      return "INSERT OR REPLACE INTO `message` (`_id`,`body`,`subject`,`type`,`toVisitor`,`fromVisitor`,`toExhibitor`,`fromExhibitor`,`readByFrom`,`readByTo`,`modifiedDate`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
   }

   @Override
   public void bind(SQLiteStatement statement, Object entity) {
      // Callers must pass a MessageEntity; anything else throws ClassCastException.
      this.bindEntity(statement, (MessageEntity)entity);
   }
}
