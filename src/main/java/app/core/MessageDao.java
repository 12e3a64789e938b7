/*
 * Gives access to the message table through one Room database and two statement adapters, one for
 * insert-or-replace and one for delete by id. Both adapters are created once per DAO and kept for
 * its lifetime.
 */
package app.core;

import androidx.room.EntityDeleteOrUpdateAdapter;
import androidx.room.EntityInsertAdapter;
import androidx.room.RoomDatabase;

import java.util.List;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.CollectionsKt;

public final class MessageDao implements MessageDaoContract {
   public final RoomDatabase database;
   public final EntityInsertAdapter insertAdapter;

   public static final Companion Companion = new Companion(null);
   public final EntityDeleteOrUpdateAdapter deleteAdapter;

   public MessageDao(RoomDatabase database) {
      // A null database throws here, before any adapter is built.
      Intrinsics.checkNotNullParameter(database, "__db");
      this.database = database;
      this.insertAdapter = new MessageInsertAdapter();
      this.deleteAdapter = new MessageDeleteAdapter();
   }

   public static final class Companion {
      public Companion() {
      }

      public Companion(DefaultConstructorMarker $constructor_marker) {
         this();
      }

      /**
       * Returns Kotlin's empty list, which cannot be modified.
       */
      public final List emptyList() {
         return CollectionsKt.emptyList();
      }
   }
}
