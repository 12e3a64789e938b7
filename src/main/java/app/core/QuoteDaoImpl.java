/*
 * Implements ScheduleStore with Room over a RoomDatabase. getSchedule returns a Flow that reruns
 * querySchedule when the quote or session_quote table changes. deleteAll builds a DELETE with one
 * placeholder per id and runs deleteByIds blocking. saveAll runs insertQuotes blocking, which uses
 * QuoteInsertAdapter's INSERT OR REPLACE. The static helpers each receive the connection chosen by
 * DBUtil or FlowUtil, and the statements they prepare are closed in finally blocks. Each query row
 * becomes a QuoteEntity, with null columns mapped to null fields.
 */
package app.core;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.flow.Flow;

import androidx.room.EntityInsertAdapter;
import androidx.room.RoomDatabase;
import androidx.room.coroutines.FlowUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.SQLiteStatementUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class QuoteDaoImpl implements ScheduleStore {
   public final RoomDatabase __db;
   /**
    * Binds and runs the insert statement for each QuoteEntity passed to saveAll.
    */
   public final EntityInsertAdapter insertAdapter;
   /**
    * Its getRequiredConverters reports an empty list, so this DAO needs no type converters.
    */
   public static final QuoteDaoImpl.Companion Companion = new QuoteDaoImpl.Companion(null);

   public QuoteDaoImpl(RoomDatabase __db) {
      Intrinsics.checkNotNullParameter(__db, "__db");
      this.__db = __db;
      this.insertAdapter = new QuoteInsertAdapter();
   }

   /**
    * Binds each id to 1-based positions that match the placeholders built by deleteAll. e.g. ids
    * [5, 9] with "... IN (?,?)" bind 5 at 1 and 9 at 2. Each element must be a Number.
    */
   public static final Unit deleteByIds(String _sql, List ids, SQLiteConnection _connection) {
      Intrinsics.checkNotNullParameter(_connection, "_connection");
      SQLiteStatement _stmt = _connection.prepare(_sql);

      try {
         int _argIndex = 1;
         Iterator iterator = ids.iterator();

         while(iterator.hasNext()) {
            long _item = ((Number)iterator.next()).longValue();
            _stmt.bindLong(_argIndex, _item);
            ++_argIndex;
         }

         // A single step runs the DELETE; finally closes the statement even if binding or stepping
         // throws.
         _stmt.step();
      } finally {
         _stmt.close();
      }

      return Unit.INSTANCE;
   }

   /**
    * Binds the owner id to the only placeholder, resolves each column index by name, and builds
    * one QuoteEntity per row in result order. A missing column makes getColumnIndexOrThrow throw.
    */
   public static final List querySchedule(String _sql, long bonaEventId, SQLiteConnection _connection) {
      Intrinsics.checkNotNullParameter(_connection, "_connection");
      SQLiteStatement _stmt = _connection.prepare(_sql);

      List result;
      try {
         _stmt.bindLong(1, bonaEventId);
         int _cursorIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "_id");
         int _cursorIndexOfTitleEN = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "titleEN");
         int _cursorIndexOfDescriptionEN = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "descriptionEN");
         int _cursorIndexOfPictureUrl = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "pictureUrl");
         int _cursorIndexOfVideoUrl = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "videoUrl");
         int _cursorIndexOfBonaEventId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "bonaEventId");
         List _result = new ArrayList();

         while(_stmt.step()) {
            long id = _stmt.getLong(_cursorIndexOfId);
            String titleEN;
            if (_stmt.isNull(_cursorIndexOfTitleEN)) {
               titleEN = null;
            } else {
               titleEN = _stmt.getText(_cursorIndexOfTitleEN);
            }

            String descriptionEN;
            if (_stmt.isNull(_cursorIndexOfDescriptionEN)) {
               descriptionEN = null;
            } else {
               descriptionEN = _stmt.getText(_cursorIndexOfDescriptionEN);
            }

            String pictureUrl;
            if (_stmt.isNull(_cursorIndexOfPictureUrl)) {
               pictureUrl = null;
            } else {
               pictureUrl = _stmt.getText(_cursorIndexOfPictureUrl);
            }

            String videoUrl;
            if (_stmt.isNull(_cursorIndexOfVideoUrl)) {
               videoUrl = null;
            } else {
               videoUrl = _stmt.getText(_cursorIndexOfVideoUrl);
            }

            Integer eventId;
            if (_stmt.isNull(_cursorIndexOfBonaEventId)) {
               eventId = null;
            } else {
               // The stored long is cast to int, so only its low 32 bits are kept.
               eventId = (int)_stmt.getLong(_cursorIndexOfBonaEventId);
            }

            QuoteEntity quote = new QuoteEntity(id, titleEN, descriptionEN, pictureUrl, videoUrl, eventId);
            _result.add(quote);
         }

         result = _result;
      } finally {
         _stmt.close();
      }

      return result;
   }

   /**
    * Inserts every quote in the list through the adapter on the given connection.
    */
   public static final Unit insertQuotes(QuoteDaoImpl dao, List quotes, SQLiteConnection _connection) {
      Intrinsics.checkNotNullParameter(_connection, "_connection");
      dao.insertAdapter.insert(_connection, quotes);
      return Unit.INSTANCE;
   }

   @Override
   public Flow getSchedule(long bonaEventId) {
      // Returns quotes linked to bonaEventId through session_quote rows whose ownerId equals it.
      final String _sql = "\n        SELECT q.* FROM quote q\n        INNER JOIN session_quote sq ON q._id = sq.relatedId\n        WHERE sq.ownerId = ?\n    ";
      // Both joined tables are observed, so a write to either one reruns the query and emits a new
      // list.
      return FlowUtil.createFlow(this.__db, false, new String[]{"quote", "session_quote"}, _connection -> querySchedule(_sql, bonaEventId, _connection));
   }

   @Override
   public void deleteAll(List ids) {
      Intrinsics.checkNotNullParameter(ids, "ids");
      StringBuilder builder = new StringBuilder();
      builder.append("DELETE FROM quote WHERE _id IN (");
      // Appends one placeholder per id, so the bind count in deleteByIds matches ids.size().
      StringUtil.appendPlaceholders(builder, ids.size());
      builder.append(")");
      String _sql = builder.toString();
      Intrinsics.checkNotNullExpressionValue(_sql, "toString(...)");
      DBUtil.performBlocking(this.__db, false, true, _connection -> deleteByIds(_sql, ids, _connection));
   }

   @Override
   public void saveAll(List quotes) {
      Intrinsics.checkNotNullParameter(quotes, "quotes");
      DBUtil.performBlocking(this.__db, false, true, _connection -> insertQuotes(this, quotes, _connection));
   }

   public static final class Companion {
      public Companion(DefaultConstructorMarker marker) {
         this();
      }

      public Companion() {
      }

      public final List getRequiredConverters() {
         return CollectionsKt.emptyList();
      }
   }
}
