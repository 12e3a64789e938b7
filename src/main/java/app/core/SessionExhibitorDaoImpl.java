/*
 * Inserts session_exhibitor rows in bulk and deletes them by owner id through Room. Each public
 * method hands a lambda to DBUtil.performBlocking, which supplies a writable connection in a
 * transaction and blocks until the lambda returns. insertAll passes the whole list to the insert
 * adapter built in the constructor. deleteByOwnerIds builds its own SQL with one placeholder per
 * id and binds the ids itself.
 */
package app.core;

import kotlin.collections.CollectionsKt;

import kotlin.Unit;
import kotlin.jvm.internal.DefaultConstructorMarker;

import androidx.room.EntityDeleteOrUpdateAdapter;
import androidx.room.EntityInsertAdapter;
import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import java.util.Iterator;
import java.util.List;

public final class SessionExhibitorDaoImpl implements SessionExhibitorDao {
   public static final Companion Companion = new Companion(null);
   public final RoomDatabase database;
   public final EntityInsertAdapter insertAdapter;
   public final EntityDeleteOrUpdateAdapter deleteAdapter;

   public SessionExhibitorDaoImpl(RoomDatabase database) {
      this.database = database;
      insertAdapter = new SessionExhibitorInsertAdapter();
      deleteAdapter = new SessionExhibitorDeleteAdapter();
   }

   /**
    * Runs a single statement; sql must hold one ? per element of ids, in list order.
    */
   public static final Unit performDeleteByOwnerIds(String sql, List ids, SQLiteConnection connection) {
      SQLiteStatement statement = connection.prepare(sql);
      try {
         // Bind each id to its placeholder, starting at index 1.
         Iterator iterator = ids.iterator();
         int index = 1;
         while (iterator.hasNext()) {
            // Each element must be a Number; it is bound as a long whatever its boxed type.
            statement.bindLong(index, ((Number) iterator.next()).longValue());
            index++;
         }
         statement.step();
      } finally {
         // finally closes the statement even when binding or step throws.
         statement.close();
      }
      return Unit.INSTANCE;
   }

   public static final Unit performInsertAll(SessionExhibitorDaoImpl dao, List entities,
         SQLiteConnection connection) {
      dao.insertAdapter.insert(connection, entities);
      return Unit.INSTANCE;
   }

   @Override
   public void insertAll(List entities) {
      DBUtil.performBlocking(database, false, true,
            connection -> performInsertAll(this, entities, connection));
   }

   @Override
   public void deleteByOwnerIds(List ids) {
      StringBuilder builder = new StringBuilder();
      builder.append("DELETE FROM session_exhibitor WHERE ownerId IN (");
      // For ids [4, 7] this yields DELETE FROM session_exhibitor WHERE ownerId IN (?,?); the SQL
      // and the bindings both come from ids, so their counts agree.
      StringUtil.appendPlaceholders(builder, ids.size());
      String sql = builder.append(")").toString();
      DBUtil.performBlocking(database, false, true,
            connection -> performDeleteByOwnerIds(sql, ids, connection));
   }

   public static final class Companion {
      public Companion(DefaultConstructorMarker marker) {
         this();
      }

      public Companion() {
      }

      public final List empty() {
         return CollectionsKt.emptyList();
      }
   }
}
