/*
 * Implements every query, delete and insert on the relation_attributes_session table against a
 * Room database. Each public method fixes or builds its SQL, then passes a static lambda either to
 * DBUtil.performBlocking, which runs it once on a connection, or to FlowUtil.createFlow, which
 * runs it again each time one of the listed tables changes. Each lambda prepares a statement,
 * binds arguments from index 1, steps through the rows and closes the statement in a finally
 * block. Queries that return FavoriteEntry read their rows twice: the first pass collects
 * relatedId keys, __fetchRelationshipSessionAsAppCoreSessionEntity loads the matching session rows
 * into that map, and the second pass pairs each row with its session.
 */
package app.core;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.flow.Flow;

import androidx.collection.LongSparseArray;
import androidx.room.EntityDeleteOrUpdateAdapter;
import androidx.room.EntityInsertAdapter;
import androidx.room.RoomDatabase;
import androidx.room.coroutines.FlowUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.RelationUtil;
import androidx.room.util.SQLiteStatementUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class RelationAttributesSessionDaoImpl implements RelationAttributesSessionDao {
   /**
    * Database behind every performBlocking and createFlow call in this class.
    */
   public final RoomDatabase __db;
   /**
    * Builds the INSERT OR REPLACE statement used by insertOne and insertAll, so a row whose key
    * already exists is replaced rather than rejected.
    */
   public final EntityInsertAdapter __insertAdapter;
   public final EntityDeleteOrUpdateAdapter __deleteAdapter;
   /**
    * Shared companion instance; its only method reports an empty list of required types.
    */
   public static final RelationAttributesSessionDaoImpl.Companion Companion = new RelationAttributesSessionDaoImpl.Companion((DefaultConstructorMarker)null);

   /**
    * Throws at once if the database is null, before any adapter is created.
    */
   public RelationAttributesSessionDaoImpl(RoomDatabase __db) {
      Intrinsics.checkNotNullParameter(__db, "__db");
      this.__db = __db;
      this.__insertAdapter = new RelationAttributesSessionInsertAdapter();
      this.__deleteAdapter = new RelationAttributesSessionDeleteAdapter();
   }

   @Override
   public void insertOne(RelationAttributesSessionEntity relationAttributesSessionEntities) {
      Intrinsics.checkNotNullParameter(relationAttributesSessionEntities, "relationAttributesSessionEntities");
      // The second and third arguments mark the work as a write (not read-only) and run it inside
      // a transaction, so the insert commits or fails as one unit.
      DBUtil.performBlocking(this.__db, false, true, _connection -> insertOne$lambda$0(this, relationAttributesSessionEntities, _connection));
   }

   @Override
   public void insertAll(List relationAttributesSessionEntities) {
      Intrinsics.checkNotNullParameter(relationAttributesSessionEntities, "relationAttributesSessionEntities");
      // The whole list goes through the adapter in one transaction, so an exception part way
      // through the list rolls back the rows already inserted by this call.
      DBUtil.performBlocking(this.__db, false, true, _connection -> insertAll$lambda$1(this, relationAttributesSessionEntities, _connection));
   }

   @Override
   public Flow observeFavoriteCount(long relatedId) {
      final String _sql = "SELECT COUNT(*) FROM relation_attributes_session WHERE relatedId = ? AND favorite = 1";
      // The flow emits the number of favorite rows for relatedId, and runs the count again
      // whenever relation_attributes_session is written, so observers see new values without
      // polling.
      return FlowUtil.createFlow(this.__db, false, new String[]{"relation_attributes_session"}, _connection -> observeFavoriteCount$lambda$2(_sql, relatedId, _connection));
   }

   @Override
   public String getNoteByRelatedId(long relatedId) {
      final String _sql = "SELECT note FROM relation_attributes_session WHERE relatedId = ?";
      // Read-only and outside a transaction; returns null when no row matches or when the first
      // matching row has a NULL note.
      return (String)DBUtil.performBlocking(this.__db, true, false, _connection -> getNoteByRelatedId$lambda$3(_sql, relatedId, _connection));
   }

   @Override
   public Flow observeNote(long relatedId) {
      final String _sql = "SELECT note FROM relation_attributes_session WHERE relatedId = ?";
      // Same SQL and row handling as getNoteByRelatedId, but wrapped in a flow that runs again
      // after each write to relation_attributes_session.
      return FlowUtil.createFlow(this.__db, false, new String[]{"relation_attributes_session"}, _connection -> observeNote$lambda$4(_sql, relatedId, _connection));
   }

   @Override
   public void deleteByRelatedId(long relatedId) {
      final String _sql = "DELETE FROM relation_attributes_session WHERE relatedId = ?";
      // Removes every row with this relatedId, whatever its ownerId.
      DBUtil.performBlocking(this.__db, false, true, _connection -> deleteByRelatedId$lambda$5(_sql, relatedId, _connection));
   }

   @Override
   public void deleteByOwnerAndRelatedIds(long ownerId, List relatedIds) {
      Intrinsics.checkNotNullParameter(relatedIds, "relatedIds");
      // The IN list gets one placeholder per element, so the statement text depends on the list
      // size: with three ids the SQL reads "ownerId = ? AND relatedId IN(?,?,?)".
      StringBuilder _stringBuilder = new StringBuilder();
      _stringBuilder.append("\n");
      _stringBuilder.append("        DELETE FROM relation_attributes_session WHERE ownerId = ");
      _stringBuilder.append("?");
      _stringBuilder.append(" AND relatedId IN(");
      StringUtil.appendPlaceholders(_stringBuilder, relatedIds.size());
      _stringBuilder.append(") ");
      _stringBuilder.append("\n");
      _stringBuilder.append("    ");
      String _sql = _stringBuilder.toString();
      Intrinsics.checkNotNullExpressionValue(_sql, "toString(...)");
      // The lambda binds ownerId at index 1 and the ids from index 2 on, which matches the
      // placeholder order built above.
      DBUtil.performBlocking(this.__db, false, true, _connection -> deleteByOwnerAndRelatedIds$lambda$6(_sql, ownerId, relatedIds, _connection));
   }

   @Override
   public void deleteByRelatedIds(List relatedIds) {
      Intrinsics.checkNotNullParameter(relatedIds, "relatedIds");
      StringBuilder _stringBuilder = new StringBuilder();
      _stringBuilder.append("DELETE FROM relation_attributes_session WHERE relatedId IN (");
      // For a list of two ids this yields "relatedId IN (?,?)"; the lambda binds each id in list
      // order from index 1.
      StringUtil.appendPlaceholders(_stringBuilder, relatedIds.size());
      _stringBuilder.append(")");
      String _sql = _stringBuilder.toString();
      Intrinsics.checkNotNullExpressionValue(_sql, "toString(...)");
      DBUtil.performBlocking(this.__db, false, true, _connection -> deleteByRelatedIds$lambda$7(_sql, relatedIds, _connection));
   }

   @Override
   public void deleteAll() {
      final String _sql = "DELETE FROM relation_attributes_session";
      // Clears the whole table in one transaction.
      DBUtil.performBlocking(this.__db, false, true, _connection -> deleteAll$lambda$8(_sql, _connection));
   }

   @Override
   public List getByRelatedId(long relatedId) {
      // Returns plain entities without the joined session; the list is empty when nothing matches.
      final String _sql = "SELECT * FROM relation_attributes_session where relatedId = ?";
      return (List)DBUtil.performBlocking(this.__db, true, false, _connection -> getByRelatedId$lambda$9(_sql, relatedId, _connection));
   }

   @Override
   public List getAll() {
      final String _sql = "SELECT * FROM relation_attributes_session";
      // Returns FavoriteEntry items, each pairing a row with its session looked up by relatedId.
      return (List)DBUtil.performBlocking(this.__db, true, false, _connection -> getAll$lambda$10(_sql, this, _connection));
   }

   @Override
   public List getFavoritesForEvent(long eventId) {
      // Only favorite rows not marked deleted whose session belongs to the given bonaEventId are
      // kept, with the most recently modified first.
      final String _sql = "\n        SELECT * FROM relation_attributes_session ras \n        INNER JOIN session s ON ras.relatedId = s._id \n        WHERE ras.favorite = 1 AND ras.markAsDeleted = 0 AND s.bonaEventId = ?\n        ORDER BY ras.modifiedDate DESC\n    ";
      return (List)DBUtil.performBlocking(this.__db, true, false, _connection -> getFavoritesForEvent$lambda$11(_sql, eventId, this, _connection));
   }

   @Override
   public Flow observeNoteCount(long ownerId) {
      // Rows whose note is NULL or the empty string are not counted.
      final String _sql = "SELECT COUNT(*) FROM relation_attributes_session WHERE ownerId = ? AND note IS NOT NULL AND note != ''";
      return FlowUtil.createFlow(this.__db, false, new String[]{"relation_attributes_session"}, _connection -> observeNoteCount$lambda$12(_sql, ownerId, _connection));
   }

   @Override
   public Flow observeFavoriteSessionTimes(long eventId) {
      // The query joins three tables, so the flow listens to all three: a change to a session time
      // or an event day also triggers a fresh emission.
      final String _sql = "\n        SELECT \n            s._id as sessionId,\n            s.nameEN as sessionName,\n            s.runningTimeFrom as sessionRunningTimeFrom,\n            s.runningTimeTo as sessionRunningTimeTo,\n            ed.runningTime as eventDayRunningTime\n        FROM relation_attributes_session ras \n        INNER JOIN session s ON ras.relatedId = s._id \n        INNER JOIN event_day ed ON s.eventDayId = ed._id\n        WHERE ras.favorite = 1 AND ras.markAsDeleted = 0 AND s.bonaEventId = ?\n        ORDER BY s.runningTimeFrom ASC\n    ";
      return FlowUtil.createFlow(this.__db, false, new String[]{"relation_attributes_session", "session", "event_day"}, _connection -> observeFavoriteSessionTimes$lambda$13(_sql, eventId, _connection));
   }

   @Override
   public List getRecentlyUpdated(int from, int to, int limit) {
      // The filter matches rows whose updated column equals either argument exactly; it is not a
      // range, so values between from and to are not selected.
      final String _sql = "\n        SELECT * \n        FROM relation_attributes_session \n        WHERE updated = ? OR updated = ?\n        ORDER BY updated DESC\n        LIMIT ?\n    ";
      return (List)DBUtil.performBlocking(this.__db, true, false, _connection -> getRecentlyUpdated$lambda$14(_sql, from, to, limit, this, _connection));
   }

   @Override
   public List getRecentlyDeleted(int from, int to, int limit) {
      // Same selection as getRecentlyUpdated, narrowed to rows with markAsDeleted = 1.
      final String _sql = "\n        SELECT * \n        FROM relation_attributes_session \n        WHERE (updated = ? OR updated = ?) AND markAsDeleted = 1\n        ORDER BY updated DESC\n        LIMIT ?\n    ";
      return (List)DBUtil.performBlocking(this.__db, true, false, _connection -> getRecentlyDeleted$lambda$15(_sql, from, to, limit, this, _connection));
   }

   @Override
   public Flow observeNamedNotes(long ownerId) {
      // Each emitted item pairs a session name with a non-empty note for the given owner.
      final String _sql = "\n        SELECT s.nameEN as name, note \n        FROM relation_attributes_session ras\n        INNER JOIN session s ON s._id == ras.relatedId\n        WHERE note IS NOT NULL AND note != '' AND ras.ownerId == ?";
      return FlowUtil.createFlow(this.__db, false, new String[]{"relation_attributes_session", "session"}, _connection -> observeNamedNotes$lambda$16(_sql, ownerId, _connection));
   }

   @Override
   public long countUpdated() {
      final String _sql = "SELECT COUNT(*) FROM relation_attributes_session WHERE updated = 1";
      // The lambda returns a boxed long; it is unboxed here, and 0 comes back when the count query
      // yields no row.
      return ((Number)DBUtil.performBlocking(this.__db, true, false, _connection -> countUpdated$lambda$17(_sql, _connection))).longValue();
   }

   /**
    * Fills the values of _map in place: keys are session _id values, and each value starts null
    * and is replaced by the loaded SessionEntity. Keys with no matching session row stay null,
    * which callers pass on as a null session in FavoriteEntry.
    */
   public final void __fetchRelationshipSessionAsAppCoreSessionEntity(SQLiteConnection _connection, LongSparseArray<SessionEntity> _map) {
      // An empty key set issues no query at all.
      if (!_map.isEmpty()) {
         // Large key sets are fetched in batches.
         if (_map.size() > 999) {
            // RelationUtil splits the keys into smaller maps and calls back into this method with
            // each one through the lambda below, copying the loaded values into _map, so a single
            // statement never binds more than 999 keys.
            RelationUtil.recursiveFetchLongSparseArray(_map, false, _tmpMap -> __fetchRelationshipSessionAsAppCoreSessionEntity$lambda$20(this, _connection, _tmpMap));
         } else {
            StringBuilder _stringBuilder = new StringBuilder();
            // The column order here fixes the indexes 0 to 21 read by position below; adding or
            // moving a column means updating every index after it.
            _stringBuilder.append("SELECT `_id`,`nameEN`,`sessionType`,`trackId`,`fullDescriptionEN`,`addToAgendaMessage`,`eventDayId`,`runningTimeFrom`,`runningTimeTo`,`feedbackUrl`,`shareUrl`,`image`,`cbaSession`,`parentId`,`live`,`level`,`themeId`,`doorsOpen`,`presentedByEN`,`pasRegUrl`,`bonaEventId`,`featured` FROM `session` WHERE `_id` IN (");
            StringUtil.appendPlaceholders(_stringBuilder, _map.size());
            _stringBuilder.append(")");
            String _sql = _stringBuilder.toString();
            Intrinsics.checkNotNullExpressionValue(_sql, "toString(...)");
            SQLiteStatement _stmt = _connection.prepare(_sql);
            int _size = _map.size();
            int _argIndex = 1;

            // Keys are bound in the map's key order, one per placeholder, starting at index 1.
            for(int _index = 0; _index < _size; ++_index) {
               _stmt.bindLong(_argIndex, _map.keyAt(_index));
               ++_argIndex;
            }

            try {
               // If the result has no _id column, no rows are read and every value in the map
               // stays null.
               int _itemKeyIndex = SQLiteStatementUtil.getColumnIndex(_stmt, "_id");
               if (_itemKeyIndex != -1) {
                  while(_stmt.step()) {
                     long _tmpKey = _stmt.getLong(_itemKeyIndex);
                     // Rows whose _id is not a requested key are skipped, so only the placeholders
                     // set by the caller are ever overwritten.
                     if (_map.containsKey(_tmpKey)) {
                        long _tmpId = _stmt.getLong(0);
                        // nameEN is read without a null check, unlike the other text columns.
                        String _tmpNameEN = _stmt.getText(1);
                        String _tmpSessionType;
                        if (_stmt.isNull(2)) {
                           _tmpSessionType = null;
                        } else {
                           _tmpSessionType = _stmt.getText(2);
                        }

                        Long _tmpTrackId;
                        if (_stmt.isNull(3)) {
                           _tmpTrackId = null;
                        } else {
                           _tmpTrackId = _stmt.getLong(3);
                        }

                        String _tmpFullDescriptionEN;
                        if (_stmt.isNull(4)) {
                           _tmpFullDescriptionEN = null;
                        } else {
                           _tmpFullDescriptionEN = _stmt.getText(4);
                        }

                        String _tmpAddToAgendaMessage;
                        if (_stmt.isNull(5)) {
                           _tmpAddToAgendaMessage = null;
                        } else {
                           _tmpAddToAgendaMessage = _stmt.getText(5);
                        }

                        Long _tmpEventDayId;
                        if (_stmt.isNull(6)) {
                           _tmpEventDayId = null;
                        } else {
                           _tmpEventDayId = _stmt.getLong(6);
                        }

                        Long _tmpRunningTimeFrom;
                        if (_stmt.isNull(7)) {
                           _tmpRunningTimeFrom = null;
                        } else {
                           _tmpRunningTimeFrom = _stmt.getLong(7);
                        }

                        Long _tmpRunningTimeTo;
                        if (_stmt.isNull(8)) {
                           _tmpRunningTimeTo = null;
                        } else {
                           _tmpRunningTimeTo = _stmt.getLong(8);
                        }

                        String _tmpFeedbackUrl;
                        if (_stmt.isNull(9)) {
                           _tmpFeedbackUrl = null;
                        } else {
                           _tmpFeedbackUrl = _stmt.getText(9);
                        }

                        String _tmpShareUrl;
                        if (_stmt.isNull(10)) {
                           _tmpShareUrl = null;
                        } else {
                           _tmpShareUrl = _stmt.getText(10);
                        }

                        String _tmpImage;
                        if (_stmt.isNull(11)) {
                           _tmpImage = null;
                        } else {
                           _tmpImage = _stmt.getText(11);
                        }

                        Long _tmpCbaSession;
                        if (_stmt.isNull(12)) {
                           _tmpCbaSession = null;
                        } else {
                           _tmpCbaSession = _stmt.getLong(12);
                        }

                        Long _tmpParentId;
                        if (_stmt.isNull(13)) {
                           _tmpParentId = null;
                        } else {
                           _tmpParentId = _stmt.getLong(13);
                        }

                        Boolean _tmpLive;
                        if (_stmt.isNull(14)) {
                           _tmpLive = null;
                        } else {
                           // Stored integers become booleans: 0 is false and any other value is
                           // true, while NULL stays null.
                           int _tmp = (int)_stmt.getLong(14);
                           _tmpLive = _tmp != 0;
                        }

                        Long _tmpLevel;
                        if (_stmt.isNull(15)) {
                           _tmpLevel = null;
                        } else {
                           _tmpLevel = _stmt.getLong(15);
                        }

                        Long _tmpThemeId;
                        if (_stmt.isNull(16)) {
                           _tmpThemeId = null;
                        } else {
                           _tmpThemeId = _stmt.getLong(16);
                        }

                        String _tmpDoorsOpen;
                        if (_stmt.isNull(17)) {
                           _tmpDoorsOpen = null;
                        } else {
                           _tmpDoorsOpen = _stmt.getText(17);
                        }

                        String _tmpPresentedByEN;
                        if (_stmt.isNull(18)) {
                           _tmpPresentedByEN = null;
                        } else {
                           _tmpPresentedByEN = _stmt.getText(18);
                        }

                        String _tmpPasRegUrl;
                        if (_stmt.isNull(19)) {
                           _tmpPasRegUrl = null;
                        } else {
                           _tmpPasRegUrl = _stmt.getText(19);
                        }

                        Long _tmpBonaEventId;
                        if (_stmt.isNull(20)) {
                           _tmpBonaEventId = null;
                        } else {
                           _tmpBonaEventId = _stmt.getLong(20);
                        }

                        Boolean _tmpFeatured;
                        if (_stmt.isNull(21)) {
                           _tmpFeatured = null;
                        } else {
                           int _tmp_1 = (int)_stmt.getLong(21);
                           _tmpFeatured = _tmp_1 != 0;
                        }

                        // Arguments follow the same order as the SELECT column list.
                        SessionEntity _item = new SessionEntity(_tmpId, _tmpNameEN, _tmpSessionType, _tmpTrackId, _tmpFullDescriptionEN, _tmpAddToAgendaMessage, _tmpEventDayId, _tmpRunningTimeFrom, _tmpRunningTimeTo, _tmpFeedbackUrl, _tmpShareUrl, _tmpImage, _tmpCbaSession, _tmpParentId, _tmpLive, _tmpLevel, _tmpThemeId, _tmpDoorsOpen, _tmpPresentedByEN, _tmpPasRegUrl, _tmpBonaEventId, _tmpFeatured);
                        // Replaces the null placeholder for this key; callers look sessions up by
                        // the same key.
                        _map.put(_tmpKey, _item);
                     }
                  }
               }
            } finally {
               // The statement is closed even when reading a row throws.
               _stmt.close();
            }

         }
      }
   }

   /**
    * Runs inside the write transaction opened by insertOne; Unit is returned because the block is
    * a Kotlin function type.
    */
   public static final Unit insertOne$lambda$0(RelationAttributesSessionDaoImpl this$0, RelationAttributesSessionEntity $relationAttributesSessionEntities, SQLiteConnection _connection) {
      Intrinsics.checkNotNullParameter(_connection, "_connection");
      this$0.__insertAdapter.insert(_connection, $relationAttributesSessionEntities);
      return Unit.INSTANCE;
   }

   public static final Unit insertAll$lambda$1(RelationAttributesSessionDaoImpl this$0, List $relationAttributesSessionEntities, SQLiteConnection _connection) {
      Intrinsics.checkNotNullParameter(_connection, "_connection");
      this$0.__insertAdapter.insert(_connection, $relationAttributesSessionEntities);
      return Unit.INSTANCE;
   }

   public static final int observeFavoriteCount$lambda$2(String $_sql, long $relatedId, SQLiteConnection _connection) {
      Intrinsics.checkNotNullParameter(_connection, "_connection");
      SQLiteStatement _stmt = _connection.prepare($_sql);

      try {
         _stmt.bindLong(1, $relatedId);
         // The count is narrowed to int; an empty result gives 0.
         return _stmt.step() ? (int)_stmt.getLong(0) : 0;
      } finally {
         _stmt.close();
      }
   }

   public static final String getNoteByRelatedId$lambda$3(String $_sql, long $relatedId, SQLiteConnection _connection) {
      Intrinsics.checkNotNullParameter(_connection, "_connection");
      SQLiteStatement _stmt = _connection.prepare($_sql);

      try {
         _stmt.bindLong(1, $relatedId);
         // A single step reads only the first matching row; any later rows are ignored.
         return _stmt.step() && !_stmt.isNull(0) ? _stmt.getText(0) : null;
      } finally {
         _stmt.close();
      }
   }

   public static final String observeNote$lambda$4(String $_sql, long $relatedId, SQLiteConnection _connection) {
      Intrinsics.checkNotNullParameter(_connection, "_connection");
      SQLiteStatement _stmt = _connection.prepare($_sql);

      try {
         _stmt.bindLong(1, $relatedId);
         return _stmt.step() && !_stmt.isNull(0) ? _stmt.getText(0) : null;
      } finally {
         _stmt.close();
      }
   }

   public static final Unit deleteByRelatedId$lambda$5(String $_sql, long $relatedId, SQLiteConnection _connection) {
      Intrinsics.checkNotNullParameter(_connection, "_connection");
      SQLiteStatement _stmt = _connection.prepare($_sql);

      try {
         _stmt.bindLong(1, $relatedId);
         // A DELETE returns no rows, so one step is enough to run it.
         _stmt.step();
      } finally {
         _stmt.close();
      }

      return Unit.INSTANCE;
   }

   public static final Unit deleteByOwnerAndRelatedIds$lambda$6(String $_sql, long $ownerId, List $relatedIds, SQLiteConnection _connection) {
      Intrinsics.checkNotNullParameter(_connection, "_connection");
      SQLiteStatement _stmt = _connection.prepare($_sql);

      try {
         _stmt.bindLong(1, $ownerId);
         int _argIndex = 2;

         // Each list element is cast to String and bound as text, from index 2 on, after ownerId
         // at index 1.
         for(Iterator _iterator = $relatedIds.iterator(); _iterator.hasNext(); ++_argIndex) {
            String _item = (String)_iterator.next();
            _stmt.bindText(_argIndex, _item);
         }

         _stmt.step();
      } finally {
         _stmt.close();
      }

      return Unit.INSTANCE;
   }

   public static final Unit deleteByRelatedIds$lambda$7(String $_sql, List $relatedIds, SQLiteConnection _connection) {
      Intrinsics.checkNotNullParameter(_connection, "_connection");
      SQLiteStatement _stmt = _connection.prepare($_sql);

      try {
         int _argIndex = 1;

         for(Iterator _iterator = $relatedIds.iterator(); _iterator.hasNext(); ++_argIndex) {
            // Each element is unboxed through Number to a long before binding, so Integer and Long
            // elements are both accepted.
            long _item = ((Number)_iterator.next()).longValue();
            _stmt.bindLong(_argIndex, _item);
         }

         _stmt.step();
      } finally {
         _stmt.close();
      }

      return Unit.INSTANCE;
   }

   public static final Unit deleteAll$lambda$8(String $_sql, SQLiteConnection _connection) {
      Intrinsics.checkNotNullParameter(_connection, "_connection");
      SQLiteStatement _stmt = _connection.prepare($_sql);

      try {
         _stmt.step();
      } finally {
         _stmt.close();
      }

      return Unit.INSTANCE;
   }

   public static final List getByRelatedId$lambda$9(String $_sql, long $relatedId, SQLiteConnection _connection) {
      Intrinsics.checkNotNullParameter(_connection, "_connection");
      SQLiteStatement _stmt = _connection.prepare($_sql);

      List _result;
      try {
         _stmt.bindLong(1, $relatedId);
         // Columns are looked up by name because the query uses SELECT *; getColumnIndexOrThrow
         // throws if any expected column is missing from the result.
         int _columnIndexOfOwnerId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "ownerId");
         int _columnIndexOfRelatedId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "relatedId");
         int _columnIndexOfType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "type");
         int _columnIndexOfUpdated = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "updated");
         int _columnIndexOfNote = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "note");
         int _columnIndexOfFavorite = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "favorite");
         int _columnIndexOfModifiedDate = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "modifiedDate");
         int _columnIndexOfMarkAsDeleted = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "markAsDeleted");
         _result = new ArrayList();

         while(_stmt.step()) {
            long _tmpOwnerId = _stmt.getLong(_columnIndexOfOwnerId);
            long _tmpRelatedId = _stmt.getLong(_columnIndexOfRelatedId);
            String _tmpType = _stmt.getText(_columnIndexOfType);
            // Nullable columns are checked before reading so a stored NULL becomes a Java null
            // rather than 0.
            Integer _tmpUpdated = _stmt.isNull(_columnIndexOfUpdated) ? null : Integer.valueOf((int)_stmt.getLong(_columnIndexOfUpdated));
            String _tmpNote = _stmt.isNull(_columnIndexOfNote) ? null : _stmt.getText(_columnIndexOfNote);
            Integer _tmp = _stmt.isNull(_columnIndexOfFavorite) ? null : Integer.valueOf((int)_stmt.getLong(_columnIndexOfFavorite));
            // favorite maps 0 to false, other values to true and NULL to null.
            Boolean _tmpFavorite = _tmp != null ? Boolean.valueOf(_tmp.intValue() != 0) : null;
            long _tmpModifiedDate = _stmt.getLong(_columnIndexOfModifiedDate);
            Integer _tmp_1 = _stmt.isNull(_columnIndexOfMarkAsDeleted) ? null : Integer.valueOf((int)_stmt.getLong(_columnIndexOfMarkAsDeleted));
            Boolean _tmpMarkAsDeleted = _tmp_1 != null ? Boolean.valueOf(_tmp_1.intValue() != 0) : null;
            RelationAttributesSessionEntity _item = new RelationAttributesSessionEntity(_tmpOwnerId, _tmpRelatedId, _tmpType, _tmpUpdated, _tmpNote, _tmpFavorite, _tmpModifiedDate, _tmpMarkAsDeleted);
            _result.add(_item);
         }
      } finally {
         _stmt.close();
      }

      return _result;
   }

   public static final List getAll$lambda$10(String $_sql, RelationAttributesSessionDaoImpl this$0, SQLiteConnection _connection) {
      Intrinsics.checkNotNullParameter(_connection, "_connection");
      SQLiteStatement _stmt = _connection.prepare($_sql);

      List _result;
      try {
         int _columnIndexOfOwnerId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "ownerId");
         int _columnIndexOfRelatedId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "relatedId");
         int _columnIndexOfType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "type");
         int _columnIndexOfUpdated = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "updated");
         int _columnIndexOfNote = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "note");
         int _columnIndexOfFavorite = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "favorite");
         int _columnIndexOfModifiedDate = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "modifiedDate");
         int _columnIndexOfMarkAsDeleted = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "markAsDeleted");
         // Duplicate relatedId values collapse to one key, so rows sharing a session also share
         // one SessionEntity instance.
         LongSparseArray<SessionEntity> _map = new LongSparseArray<>();

         while(_stmt.step()) {
            long _tmpKey = _stmt.getLong(_columnIndexOfRelatedId);
            _map.put(_tmpKey, null);
         }

         // Rewinds the statement to its first row so the second pass reads the same rows again.
         _stmt.reset();
         // Must run before the second pass, since that pass reads sessions out of the map.
         this$0.__fetchRelationshipSessionAsAppCoreSessionEntity(_connection, _map);
         _result = new ArrayList();

         while(_stmt.step()) {
            long _tmpOwnerId = _stmt.getLong(_columnIndexOfOwnerId);
            long _tmpRelatedId = _stmt.getLong(_columnIndexOfRelatedId);
            String _tmpType = _stmt.getText(_columnIndexOfType);
            Integer _tmpUpdated = _stmt.isNull(_columnIndexOfUpdated) ? null : Integer.valueOf((int)_stmt.getLong(_columnIndexOfUpdated));
            String _tmpNote = _stmt.isNull(_columnIndexOfNote) ? null : _stmt.getText(_columnIndexOfNote);
            Integer _tmp = _stmt.isNull(_columnIndexOfFavorite) ? null : Integer.valueOf((int)_stmt.getLong(_columnIndexOfFavorite));
            Boolean _tmpFavorite = _tmp != null ? Boolean.valueOf(_tmp.intValue() != 0) : null;
            long _tmpModifiedDate = _stmt.getLong(_columnIndexOfModifiedDate);
            Integer _tmp_1 = _stmt.isNull(_columnIndexOfMarkAsDeleted) ? null : Integer.valueOf((int)_stmt.getLong(_columnIndexOfMarkAsDeleted));
            Boolean _tmpMarkAsDeleted = _tmp_1 != null ? Boolean.valueOf(_tmp_1.intValue() != 0) : null;
            RelationAttributesSessionEntity _relationAttributesSessionEntity = new RelationAttributesSessionEntity(_tmpOwnerId, _tmpRelatedId, _tmpType, _tmpUpdated, _tmpNote, _tmpFavorite, _tmpModifiedDate, _tmpMarkAsDeleted);
            // Gives null when the session table has no row for this relatedId.
            SessionEntity _tmpSession = _map.get(_stmt.getLong(_columnIndexOfRelatedId));
            FavoriteEntry _item = new FavoriteEntry(_relationAttributesSessionEntity, _tmpSession);
            _result.add(_item);
         }
      } finally {
         _stmt.close();
      }

      return _result;
   }

   public static final List getFavoritesForEvent$lambda$11(String $_sql, long $eventId, RelationAttributesSessionDaoImpl this$0, SQLiteConnection _connection) {
      Intrinsics.checkNotNullParameter(_connection, "_connection");
      SQLiteStatement _stmt = _connection.prepare($_sql);

      List _result;
      try {
         // The bound eventId survives the reset below, because resetting a statement does not
         // clear its bindings.
         _stmt.bindLong(1, $eventId);
         int _columnIndexOfOwnerId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "ownerId");
         int _columnIndexOfRelatedId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "relatedId");
         int _columnIndexOfType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "type");
         int _columnIndexOfUpdated = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "updated");
         int _columnIndexOfNote = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "note");
         int _columnIndexOfFavorite = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "favorite");
         int _columnIndexOfModifiedDate = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "modifiedDate");
         int _columnIndexOfMarkAsDeleted = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "markAsDeleted");
         LongSparseArray<SessionEntity> _map = new LongSparseArray<>();

         while(_stmt.step()) {
            long _tmpKey = _stmt.getLong(_columnIndexOfRelatedId);
            _map.put(_tmpKey, null);
         }

         _stmt.reset();
         // Loads the sessions for all favorite rows of the event in one query, or in several
         // batches when there are more than 999 keys.
         this$0.__fetchRelationshipSessionAsAppCoreSessionEntity(_connection, _map);
         _result = new ArrayList();

         while(_stmt.step()) {
            long _tmpOwnerId = _stmt.getLong(_columnIndexOfOwnerId);
            long _tmpRelatedId = _stmt.getLong(_columnIndexOfRelatedId);
            String _tmpType = _stmt.getText(_columnIndexOfType);
            Integer _tmpUpdated = _stmt.isNull(_columnIndexOfUpdated) ? null : Integer.valueOf((int)_stmt.getLong(_columnIndexOfUpdated));
            String _tmpNote = _stmt.isNull(_columnIndexOfNote) ? null : _stmt.getText(_columnIndexOfNote);
            Integer _tmp = _stmt.isNull(_columnIndexOfFavorite) ? null : Integer.valueOf((int)_stmt.getLong(_columnIndexOfFavorite));
            Boolean _tmpFavorite = _tmp != null ? Boolean.valueOf(_tmp.intValue() != 0) : null;
            long _tmpModifiedDate = _stmt.getLong(_columnIndexOfModifiedDate);
            Integer _tmp_1 = _stmt.isNull(_columnIndexOfMarkAsDeleted) ? null : Integer.valueOf((int)_stmt.getLong(_columnIndexOfMarkAsDeleted));
            Boolean _tmpMarkAsDeleted = _tmp_1 != null ? Boolean.valueOf(_tmp_1.intValue() != 0) : null;
            RelationAttributesSessionEntity _relationAttributesSessionEntity = new RelationAttributesSessionEntity(_tmpOwnerId, _tmpRelatedId, _tmpType, _tmpUpdated, _tmpNote, _tmpFavorite, _tmpModifiedDate, _tmpMarkAsDeleted);
            // The session comes from the map filled between the two passes, not from the columns
            // joined in this query.
            SessionEntity _tmpSession = _map.get(_stmt.getLong(_columnIndexOfRelatedId));
            FavoriteEntry _item = new FavoriteEntry(_relationAttributesSessionEntity, _tmpSession);
            _result.add(_item);
         }
      } finally {
         _stmt.close();
      }

      return _result;
   }

   public static final int observeNoteCount$lambda$12(String $_sql, long $ownerId, SQLiteConnection _connection) {
      Intrinsics.checkNotNullParameter(_connection, "_connection");
      SQLiteStatement _stmt = _connection.prepare($_sql);

      try {
         _stmt.bindLong(1, $ownerId);
         return _stmt.step() ? (int)_stmt.getLong(0) : 0;
      } finally {
         _stmt.close();
      }
   }

   public static final List observeFavoriteSessionTimes$lambda$13(String $_sql, long $eventId, SQLiteConnection _connection) {
      Intrinsics.checkNotNullParameter(_connection, "_connection");
      SQLiteStatement _stmt = _connection.prepare($_sql);

      List _result;
      try {
         _stmt.bindLong(1, $eventId);
         _result = new ArrayList();

         while(_stmt.step()) {
            // Values are read by position, matching the order of the aliases in the SELECT; NULL
            // times are read with getLong, which gives 0.
            FavoriteSessionTimeInfo _item = new FavoriteSessionTimeInfo(_stmt.getLong(0), _stmt.getText(1), _stmt.getLong(2), _stmt.getLong(3), _stmt.getLong(4));
            _result.add(_item);
         }
      } finally {
         _stmt.close();
      }

      return _result;
   }

   public static final List getRecentlyUpdated$lambda$14(String $_sql, int $from, int $to, int $limit, RelationAttributesSessionDaoImpl this$0, SQLiteConnection _connection) {
      Intrinsics.checkNotNullParameter(_connection, "_connection");
      SQLiteStatement _stmt = _connection.prepare($_sql);

      List _result;
      try {
         _stmt.bindLong(1, $from);
         _stmt.bindLong(2, $to);
         // The third placeholder is the LIMIT, so at most limit rows are returned.
         _stmt.bindLong(3, $limit);
         int _columnIndexOfOwnerId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "ownerId");
         int _columnIndexOfRelatedId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "relatedId");
         int _columnIndexOfType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "type");
         int _columnIndexOfUpdated = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "updated");
         int _columnIndexOfNote = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "note");
         int _columnIndexOfFavorite = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "favorite");
         int _columnIndexOfModifiedDate = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "modifiedDate");
         int _columnIndexOfMarkAsDeleted = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "markAsDeleted");
         LongSparseArray<SessionEntity> _map = new LongSparseArray<>();

         while(_stmt.step()) {
            long _tmpKey = _stmt.getLong(_columnIndexOfRelatedId);
            _map.put(_tmpKey, null);
         }

         _stmt.reset();
         // Sessions for the selected rows are loaded once, before the result list is built.
         this$0.__fetchRelationshipSessionAsAppCoreSessionEntity(_connection, _map);
         _result = new ArrayList();

         while(_stmt.step()) {
            long _tmpOwnerId = _stmt.getLong(_columnIndexOfOwnerId);
            long _tmpRelatedId = _stmt.getLong(_columnIndexOfRelatedId);
            String _tmpType = _stmt.getText(_columnIndexOfType);
            Integer _tmpUpdated = _stmt.isNull(_columnIndexOfUpdated) ? null : Integer.valueOf((int)_stmt.getLong(_columnIndexOfUpdated));
            String _tmpNote = _stmt.isNull(_columnIndexOfNote) ? null : _stmt.getText(_columnIndexOfNote);
            Integer _tmp = _stmt.isNull(_columnIndexOfFavorite) ? null : Integer.valueOf((int)_stmt.getLong(_columnIndexOfFavorite));
            Boolean _tmpFavorite = _tmp != null ? Boolean.valueOf(_tmp.intValue() != 0) : null;
            long _tmpModifiedDate = _stmt.getLong(_columnIndexOfModifiedDate);
            Integer _tmp_1 = _stmt.isNull(_columnIndexOfMarkAsDeleted) ? null : Integer.valueOf((int)_stmt.getLong(_columnIndexOfMarkAsDeleted));
            Boolean _tmpMarkAsDeleted = _tmp_1 != null ? Boolean.valueOf(_tmp_1.intValue() != 0) : null;
            RelationAttributesSessionEntity _relationAttributesSessionEntity = new RelationAttributesSessionEntity(_tmpOwnerId, _tmpRelatedId, _tmpType, _tmpUpdated, _tmpNote, _tmpFavorite, _tmpModifiedDate, _tmpMarkAsDeleted);
            // Pairs each row with its session by relatedId; null when no session row exists.
            SessionEntity _tmpSession = _map.get(_stmt.getLong(_columnIndexOfRelatedId));
            FavoriteEntry _item = new FavoriteEntry(_relationAttributesSessionEntity, _tmpSession);
            _result.add(_item);
         }
      } finally {
         _stmt.close();
      }

      return _result;
   }

   public static final List getRecentlyDeleted$lambda$15(String $_sql, int $from, int $to, int $limit, RelationAttributesSessionDaoImpl this$0, SQLiteConnection _connection) {
      Intrinsics.checkNotNullParameter(_connection, "_connection");
      SQLiteStatement _stmt = _connection.prepare($_sql);

      List _result;
      try {
         _stmt.bindLong(1, $from);
         _stmt.bindLong(2, $to);
         _stmt.bindLong(3, $limit);
         int _columnIndexOfOwnerId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "ownerId");
         int _columnIndexOfRelatedId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "relatedId");
         int _columnIndexOfType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "type");
         int _columnIndexOfUpdated = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "updated");
         int _columnIndexOfNote = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "note");
         int _columnIndexOfFavorite = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "favorite");
         int _columnIndexOfModifiedDate = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "modifiedDate");
         int _columnIndexOfMarkAsDeleted = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "markAsDeleted");
         LongSparseArray<SessionEntity> _map = new LongSparseArray<>();

         while(_stmt.step()) {
            long _tmpKey = _stmt.getLong(_columnIndexOfRelatedId);
            _map.put(_tmpKey, null);
         }

         _stmt.reset();
         // As in getRecentlyUpdated, the session map is filled between the two passes over the
         // same rows.
         this$0.__fetchRelationshipSessionAsAppCoreSessionEntity(_connection, _map);
         _result = new ArrayList();

         while(_stmt.step()) {
            long _tmpOwnerId = _stmt.getLong(_columnIndexOfOwnerId);
            long _tmpRelatedId = _stmt.getLong(_columnIndexOfRelatedId);
            String _tmpType = _stmt.getText(_columnIndexOfType);
            Integer _tmpUpdated = _stmt.isNull(_columnIndexOfUpdated) ? null : Integer.valueOf((int)_stmt.getLong(_columnIndexOfUpdated));
            String _tmpNote = _stmt.isNull(_columnIndexOfNote) ? null : _stmt.getText(_columnIndexOfNote);
            Integer _tmp = _stmt.isNull(_columnIndexOfFavorite) ? null : Integer.valueOf((int)_stmt.getLong(_columnIndexOfFavorite));
            Boolean _tmpFavorite = _tmp != null ? Boolean.valueOf(_tmp.intValue() != 0) : null;
            long _tmpModifiedDate = _stmt.getLong(_columnIndexOfModifiedDate);
            Integer _tmp_1 = _stmt.isNull(_columnIndexOfMarkAsDeleted) ? null : Integer.valueOf((int)_stmt.getLong(_columnIndexOfMarkAsDeleted));
            Boolean _tmpMarkAsDeleted = _tmp_1 != null ? Boolean.valueOf(_tmp_1.intValue() != 0) : null;
            RelationAttributesSessionEntity _relationAttributesSessionEntity = new RelationAttributesSessionEntity(_tmpOwnerId, _tmpRelatedId, _tmpType, _tmpUpdated, _tmpNote, _tmpFavorite, _tmpModifiedDate, _tmpMarkAsDeleted);
            SessionEntity _tmpSession = _map.get(_stmt.getLong(_columnIndexOfRelatedId));
            FavoriteEntry _item = new FavoriteEntry(_relationAttributesSessionEntity, _tmpSession);
            _result.add(_item);
         }
      } finally {
         _stmt.close();
      }

      return _result;
   }

   public static final List observeNamedNotes$lambda$16(String $_sql, long $ownerId, SQLiteConnection _connection) {
      Intrinsics.checkNotNullParameter(_connection, "_connection");
      SQLiteStatement _stmt = _connection.prepare($_sql);

      List _result;
      try {
         _stmt.bindLong(1, $ownerId);
         _result = new ArrayList();

         while(_stmt.step()) {
            // Column 0 is the session name and column 1 the note, in the order the SELECT lists
            // them.
            NameAndNote _item = new NameAndNote(_stmt.getText(0), _stmt.getText(1));
            _result.add(_item);
         }
      } finally {
         _stmt.close();
      }

      return _result;
   }

   public static final long countUpdated$lambda$17(String $_sql, SQLiteConnection _connection) {
      Intrinsics.checkNotNullParameter(_connection, "_connection");
      SQLiteStatement _stmt = _connection.prepare($_sql);

      try {
         // Kept as a long, unlike the int counts used by the flows.
         return _stmt.step() ? _stmt.getLong(0) : 0L;
      } finally {
         _stmt.close();
      }
   }

   /**
    * Callback for each smaller map made by RelationUtil; it runs the same session query on the
    * same connection for that subset.
    */
   public static final Unit __fetchRelationshipSessionAsAppCoreSessionEntity$lambda$20(RelationAttributesSessionDaoImpl this$0, SQLiteConnection _connection, LongSparseArray _tmpMap) {
      Intrinsics.checkNotNullParameter(_tmpMap, "_tmpMap");
      this$0.__fetchRelationshipSessionAsAppCoreSessionEntity(_connection, _tmpMap);
      return Unit.INSTANCE;
   }

   public static final class Companion {
      public Companion() {
      }

      public Companion(DefaultConstructorMarker $constructor_marker) {
         this();
      }

      /**
       * Always returns an empty list.
       */
      public final List getRequiredTypes() {
         return CollectionsKt.emptyList();
      }
   }
}
