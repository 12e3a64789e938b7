/*
 * Reads and writes rows of the event_look_and_feel table as ColorInfoSource objects through Room.
 * Each interface method hands a static helper to DBUtil.performBlocking, or to FlowUtil.createFlow
 * for observation. Writes run not read-only and inside a transaction; reads run read-only without
 * one. Each helper prepares a statement on the supplied connection, binds parameters, steps, and
 * closes the statement in a finally block. Upserts are delegated to the shared insert adapter,
 * which owns the INSERT OR REPLACE query and the column binding order.
 */
package app.core;

import androidx.room.EntityInsertAdapter;
import androidx.room.RoomDatabase;
import androidx.room.coroutines.FlowUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.SQLiteStatementUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import java.util.Iterator;
import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.flow.Flow;

public final class EventLookAndFeelDaoImpl implements EventLookAndFeelDao {
   public static final Companion Companion = new Companion(null);
   public final RoomDatabase db;
   /**
    * Built once per DAO and reused by every upsertAll call; it supplies both the INSERT OR REPLACE
    * query and the binding of each entity's fields.
    */
   public final EntityInsertAdapter insertAdapter;

   public EventLookAndFeelDaoImpl(RoomDatabase __db) {
      Intrinsics.checkNotNullParameter(__db, "__db");
      db = __db;
      insertAdapter = new EventLookAndFeelInsertAdapter();
   }

   /**
    * SQLite parameters are 1-based, so the id binds at index 1. The statement is closed in finally
    * even if bind or step throws. Returning Unit lets the method serve as the body of the
    * performBlocking lambda.
    */
   public static final Unit executeDeleteByBonaEventId(String sql, long bonaEventId, SQLiteConnection _connection) {
      Intrinsics.checkNotNullParameter(_connection, "_connection");
      SQLiteStatement statement = _connection.prepare(sql);
      try {
         statement.bindLong(1, bonaEventId);
         statement.step();
      } finally {
         statement.close();
      }
      return Unit.INSTANCE;
   }

   /**
    * Binds ids in iteration order to indexes 1..n, so sql must hold exactly ids.size()
    * placeholders, as deleteByIds builds it. For example, ids [7, 9] bind 7 at 1 and 9 at 2 for
    * "IN (?,?)". Each element must be a Number or the cast throws. A single step runs the whole
    * DELETE.
    */
   public static final Unit executeDeleteByIds(String sql, List ids, SQLiteConnection _connection) {
      Intrinsics.checkNotNullParameter(_connection, "_connection");
      SQLiteStatement statement = _connection.prepare(sql);
      try {
         Iterator iterator = ids.iterator();
         int index = 1;
         while (iterator.hasNext()) {
            statement.bindLong(index, ((Number) iterator.next()).longValue());
            index++;
         }
         statement.step();
      } finally {
         statement.close();
      }
      return Unit.INSTANCE;
   }

   public static final Unit executeUpsertAll(EventLookAndFeelDaoImpl dao, List entities, SQLiteConnection _connection) {
      Intrinsics.checkNotNullParameter(_connection, "_connection");
      // Uses the connection passed in, so the insert runs inside the transaction that upsertAll
      // opened.
      dao.insertAdapter.insert(_connection, entities);
      return Unit.INSTANCE;
   }

   /** Reads the single matching row; throws if there is none. */
   public static final ColorInfoSource readEntity(String sql, long bonaEventId, SQLiteConnection _connection) {
      // Fails with IllegalStateException when no row matches; callers wanting an optional result
      // use readEntityOrNull instead.
      Intrinsics.checkNotNullParameter(_connection, "_connection");
      SQLiteStatement statement = _connection.prepare(sql);
      try {
         statement.bindLong(1, bonaEventId);
         // Column indexes are resolved by name before stepping. getColumnIndexOrThrow throws if
         // the result lacks any of the eight columns, so a schema mismatch surfaces here rather
         // than as a wrong read.
         int idColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "_id");
         int homeBannerLinkColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "homeBannerLink");
         int homeHeaderColorColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "homeHeaderColor");
         int homeWelcomeColorColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "homeWelcomeColor");
         int headerBackgroundLinkColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "headerBackgroundLink");
         int dapBannerLinkColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "dapBannerLink");
         int myJourneyBannerLinkColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "myJourneyBannerLink");
         int bonaEventIdColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "bonaEventId");
         // Only the first row is read; any further matching rows are ignored.
         if (!statement.step()) {
            throw new IllegalStateException("The query result was empty, but expected a single row to return a NON-NULL object of type <com.garvivan.mwcapp.`data`.entity.basic.EventLookAndFeelEntity>.");
         }
         // _id is read as a primitive with no null check. Each text column and bonaEventId map SQL
         // NULL to Java null.
         long id = statement.getLong(idColumn);
         String homeBannerLink = statement.isNull(homeBannerLinkColumn) ? null : statement.getText(homeBannerLinkColumn);
         String homeHeaderColor = statement.isNull(homeHeaderColorColumn) ? null : statement.getText(homeHeaderColorColumn);
         String homeWelcomeColor = statement.isNull(homeWelcomeColorColumn) ? null : statement.getText(homeWelcomeColorColumn);
         String headerBackgroundLink = statement.isNull(headerBackgroundLinkColumn) ? null : statement.getText(headerBackgroundLinkColumn);
         String dapBannerLink = statement.isNull(dapBannerLinkColumn) ? null : statement.getText(dapBannerLinkColumn);
         String myJourneyBannerLink = statement.isNull(myJourneyBannerLinkColumn) ? null : statement.getText(myJourneyBannerLinkColumn);
         Long eventId = !statement.isNull(bonaEventIdColumn) ? Long.valueOf(statement.getLong(bonaEventIdColumn))
               : null;
         return new ColorInfoSource(id, homeBannerLink, homeHeaderColor, homeWelcomeColor, headerBackgroundLink, dapBannerLink, myJourneyBannerLink, eventId);
      } finally {
         statement.close();
      }
   }

   /** Reads the first matching row, or returns null if there is none. */
   public static final ColorInfoSource readEntityOrNull(String sql, long bonaEventId, SQLiteConnection _connection) {
      Intrinsics.checkNotNullParameter(_connection, "_connection");
      SQLiteStatement statement = _connection.prepare(sql);
      ColorInfoSource entity;
      try {
         statement.bindLong(1, bonaEventId);
         int idColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "_id");
         int homeBannerLinkColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "homeBannerLink");
         int homeHeaderColorColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "homeHeaderColor");
         int homeWelcomeColorColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "homeWelcomeColor");
         int headerBackgroundLinkColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "headerBackgroundLink");
         int dapBannerLinkColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "dapBannerLink");
         int myJourneyBannerLinkColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "myJourneyBannerLink");
         int bonaEventIdColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "bonaEventId");
         // entity stays null when step finds no row, and that null is what the method returns.
         boolean hasRow = statement.step();
         entity = null;
         if (hasRow) {
            long id = statement.getLong(idColumn);
            String homeBannerLink = statement.isNull(homeBannerLinkColumn) ? null : statement.getText(homeBannerLinkColumn);
            String homeHeaderColor = statement.isNull(homeHeaderColorColumn) ? null : statement.getText(homeHeaderColorColumn);
            String homeWelcomeColor = statement.isNull(homeWelcomeColorColumn) ? null : statement.getText(homeWelcomeColorColumn);
            String headerBackgroundLink = statement.isNull(headerBackgroundLinkColumn) ? null : statement.getText(headerBackgroundLinkColumn);
            String dapBannerLink = statement.isNull(dapBannerLinkColumn) ? null : statement.getText(dapBannerLinkColumn);
            String myJourneyBannerLink = statement.isNull(myJourneyBannerLinkColumn) ? null : statement.getText(myJourneyBannerLinkColumn);
            Long eventId = !statement.isNull(bonaEventIdColumn) ? Long.valueOf(statement.getLong(bonaEventIdColumn))
                  : null;
            entity = new ColorInfoSource(id, homeBannerLink, homeHeaderColor, homeWelcomeColor, headerBackgroundLink, dapBannerLink, myJourneyBannerLink, eventId);
         }
      } finally {
         statement.close();
      }
      return entity;
   }

   @Override
   public void upsertAll(List eventLookAndFeels) {
      Intrinsics.checkNotNullParameter(eventLookAndFeels, "eventLookAndFeels");
      // Writable and in a transaction, so the whole list is written in one transaction on one
      // connection.
      DBUtil.performBlocking(db, false, true,
            _connection -> executeUpsertAll(this, eventLookAndFeels, _connection));
   }

   @Override
   public void deleteByIds(List ids) {
      Intrinsics.checkNotNullParameter(ids, "ids");
      // One placeholder is appended per id. For example, three ids give "DELETE FROM
      // event_look_and_feel WHERE _id IN (?,?,?)". An empty list appends none, leaving "IN ()".
      StringBuilder builder = new StringBuilder();
      builder.append("DELETE FROM event_look_and_feel WHERE _id IN (");
      StringUtil.appendPlaceholders(builder, ids.size());
      String sql = builder.append(")").toString();
      Intrinsics.checkNotNullExpressionValue(sql, "toString(...)");
      DBUtil.performBlocking(db, false, true, _connection -> executeDeleteByIds(sql, ids, _connection));
   }

   @Override
   public ColorInfoSource getByBonaEventId(long bonaEventId) {
      // Read-only and outside a transaction. Because it uses readEntity, a missing bonaEventId
      // throws instead of returning null.
      return DBUtil.performBlocking(db, true, false,
            _connection -> readEntity("SELECT * FROM event_look_and_feel WHERE bonaEventId = ?", bonaEventId,
            _connection));
   }

   /** The rows and their events hold no time: the look in force now is the current event's. */
   @Override
   public ColorInfoSource find(long now) {
      // The now argument is not used. The lookup key is CurrentEvent.getCurrentEventId(), read
      // when the block runs, and the result is null when that event has no row.
      return DBUtil.performBlocking(db, true, false,
            _connection -> readEntityOrNull("SELECT * FROM event_look_and_feel WHERE bonaEventId = ?", CurrentEvent.getCurrentEventId(),
            _connection));
   }

   @Override
   public void deleteByBonaEventId(long bonaEventId) {
      // Deletes every row whose bonaEventId matches, in a write transaction; zero matching rows is
      // not an error.
      DBUtil.performBlocking(db, false, true,
            _connection -> executeDeleteByBonaEventId("DELETE FROM event_look_and_feel WHERE bonaEventId = ?", bonaEventId,
            _connection));
   }

   @Override
   public Flow observeByBonaEventId(long bonaEventId) {
      // Observes the event_look_and_feel table: the query re-runs when Room reports the table
      // changed, and it emits null whenever no row matches bonaEventId.
      return FlowUtil.createFlow(db, false, new String[]{"event_look_and_feel"},
            _connection -> readEntityOrNull("SELECT * FROM event_look_and_feel WHERE bonaEventId = ?", bonaEventId,
            _connection));
   }

   public static final class Companion {
      public Companion(DefaultConstructorMarker marker) {
         this();
      }

      public Companion() {}

      /**
       * Returns Kotlin's shared empty list; nothing in this class calls it.
       */
      public final List emptyList() {
         return CollectionsKt.emptyList();
      }
   }
}
