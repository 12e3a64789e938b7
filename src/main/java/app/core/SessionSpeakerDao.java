/*
 * Applies list-change callbacks to the session_speaker table through the Room database. Added
 * entities are inserted through the insert adapter. Removed ids delete rows by ownerId, and
 * updated ids delete rows by relatedId. Each operation runs synchronously through
 * DBUtil.performBlocking with the read-only flag false and the transaction flag true. Each delete
 * is a single statement whose IN list is built with one placeholder per id.
 */
package app.core;

import kotlin.collections.CollectionsKt;

import kotlin.Unit;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import androidx.room.EntityDeleteOrUpdateAdapter;
import androidx.room.EntityInsertAdapter;
import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import java.util.Iterator;
import java.util.List;


public final class SessionSpeakerDao implements ListChangeCallback {
   public final EntityDeleteOrUpdateAdapter deleteAdapter;
   public final RoomDatabase database;
   public final EntityInsertAdapter insertAdapter;
   /**
    * Shared companion instance; it is built with a null marker, which just delegates to the
    * no-argument constructor.
    */
   public static final Companion COMPANION = new Companion(null);

   public SessionSpeakerDao(RoomDatabase db) {
      Intrinsics.checkNotNullParameter(db, "__db");
      this.database = db;
      this.insertAdapter = new SessionSpeakerInsertAdapter();
      this.deleteAdapter = new SessionSpeakerDeleteAdapter();
   }

   /**
    * Prepares the ownerId delete and binds the ids to 1-based positions in list order. It runs the
    * statement once with step and closes it in finally, even if binding or stepping throws. Each
    * id must be a Number. For example, ids [7, 9] fill placeholders 1 and 2 of IN (?,?).
    */
   public static final Unit executeOwnerDelete$lambda$2(String sql, List ids, SQLiteConnection _connection) {
      Intrinsics.checkNotNullParameter(_connection, "_connection");
      SQLiteStatement _stmt = _connection.prepare(sql);

      try {
         Iterator iterator = ids.iterator();

         for(int index = 1; iterator.hasNext(); ++index) {
            long it = ((Number)iterator.next()).longValue();
            _stmt.bindLong(index, it);
         }

         _stmt.step();
      } finally {
         _stmt.close();
      }

      return Unit.INSTANCE;
   }

   /**
    * Same steps as the owner delete, for the relatedId statement. The sql must have been built
    * with exactly ids.size() placeholders.
    */
   public static final Unit executeRelatedDelete$lambda$3(String sql, List ids, SQLiteConnection _connection) {
      Intrinsics.checkNotNullParameter(_connection, "_connection");
      SQLiteStatement _stmt = _connection.prepare(sql);

      try {
         Iterator iterator = ids.iterator();

         for(int index = 1; iterator.hasNext(); ++index) {
            long it = ((Number)iterator.next()).longValue();
            _stmt.bindLong(index, it);
         }

         _stmt.step();
      } finally {
         _stmt.close();
      }

      return Unit.INSTANCE;
   }

   /**
    * Hands the whole list to the insert adapter on the given connection, so all rows go in within
    * the surrounding transaction.
    */
   public static final Unit executeInsert$lambda$1(SessionSpeakerDao this$0, List entities, SQLiteConnection _connection) {
      Intrinsics.checkNotNullParameter(_connection, "_connection");
      this$0.insertAdapter.insert(_connection, entities);
      return Unit.INSTANCE;
   }

   @Override
   public void onItemsAdded(List entities) {
      Intrinsics.checkNotNullParameter(entities, "entities");
      DBUtil.performBlocking(this.database, false, true, (connection) -> {
         return executeInsert$lambda$1(SessionSpeakerDao.this, entities, (SQLiteConnection)connection);
      });
   }

   @Override
   public void onItemsRemoved(List ids) {
      Intrinsics.checkNotNullParameter(ids, "ids");
      StringBuilder _sb = new StringBuilder();
      _sb.append("DELETE FROM session_speaker WHERE ownerId IN (");
      // Writes one comma-separated placeholder per id, for example three ids give ?,?,? and the
      // SQL reads IN (?,?,?). The same list then drives binding, so both counts always match.
      StringUtil.appendPlaceholders(_sb, ids.size());
      _sb.append(")");
      String _sql = _sb.toString();
      Intrinsics.checkNotNullExpressionValue(_sql, "toString(...)");
      DBUtil.performBlocking(this.database, false, true, (connection) -> {
         return executeOwnerDelete$lambda$2(_sql, ids, (SQLiteConnection)connection);
      });
   }

   @Override
   public void onItemsUpdated(List ids) {
      Intrinsics.checkNotNullParameter(ids, "ids");
      StringBuilder _sb = new StringBuilder();
      // Updated ids are handled by deleting every row whose relatedId is in the list, not by
      // rewriting those rows.
      _sb.append("DELETE FROM session_speaker WHERE relatedId IN (");
      StringUtil.appendPlaceholders(_sb, ids.size());
      _sb.append(")");
      String _sql = _sb.toString();
      Intrinsics.checkNotNullExpressionValue(_sql, "toString(...)");
      DBUtil.performBlocking(this.database, false, true, (connection) -> {
         return executeRelatedDelete$lambda$3(_sql, ids, (SQLiteConnection)connection);
      });
   }

   public static final class Companion {
      public Companion() {
      }

      public Companion(DefaultConstructorMarker marker) {
         this();
      }

      /**
       * Returns Kotlin's shared empty list rather than a new mutable one.
       */
      public final List getEmptyList() {
         return CollectionsKt.emptyList();
      }
   }
}
