/*
 * Room data-access object for the full-text search table fts. It inserts rows in bulk and deletes
 * rows of one entity kind by id; every delete except deletePois also restricts the rows to one
 * event. Each operation runs through DBUtil.performBlocking as a writable transaction on the
 * database passed to the constructor. The delete methods build their SQL with one placeholder per
 * id, then bind the ids in list order, followed by the event id where there is one.
 */
package app.core;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;

import androidx.room.EntityDeleteOrUpdateAdapter;
import androidx.room.EntityInsertAdapter;
import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.SQLiteStatement;

import java.util.List;

public final class FtsDao implements FtsDaoInterface {
  /**
   * The companion reports that this DAO needs no type converters.
   */
  public static final Companion companion = new Companion();

  public final RoomDatabase __db;

  /**
   * Binds the six FtsRow columns into an INSERT OR REPLACE statement, so a row that conflicts with
   * an existing one replaces it.
   */
  public final EntityInsertAdapter<FtsRow> __insertAdapterOfFtsEntity;

  public final EntityDeleteOrUpdateAdapter<FtsRow> __deleteAdapterOfFtsEntity;

  public FtsDao(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertAdapterOfFtsEntity = new FtsInsertAdapter();
    this.__deleteAdapterOfFtsEntity = new FtsDeleteAdapter();
  }

  @Override
  public void insertAll(final List<FtsRow> fts) {
    // The whole list is written inside one transaction rather than one transaction per row.
    DBUtil.performBlocking(this.__db, false, true, (_connection) -> {
      __insertAdapterOfFtsEntity.insert(_connection, fts);
      return Unit.INSTANCE;
    });
  }

  @Override
  public void deleteSessionsForEvent(final List<Long> sessionIds, final long eventId) {
    final StringBuilder _stringBuilder = new StringBuilder();
    // The leading newline and the indentation only shape the query text; SQLite ignores this
    // whitespace.
    _stringBuilder.append("\n");
    _stringBuilder.append("        DELETE FROM fts");
    _stringBuilder.append("\n");
    _stringBuilder.append("        WHERE entity = \"session\" AND entityId IN(");
    final int _inputSize = sessionIds.size();
    // Appends one placeholder per id, separated by commas. For example, 3 ids give ?,?,?.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    _stringBuilder.append(" AND bonaEventId = ");
    _stringBuilder.append("?");
    _stringBuilder.append("\n");
    _stringBuilder.append("    ");
    final String _sql = _stringBuilder.toString();
    DBUtil.performBlocking(this.__db, false, true, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        // SQLite argument indexes start at 1, so the ids take indexes 1 to n in list order.
        int _argIndex = 1;
        for (long _item : sessionIds) {
          _stmt.bindLong(_argIndex, _item);
          _argIndex++;
        }
        // The event id goes in the placeholder after the last id. With 3 ids it is bound at index
        // 4.
        _argIndex = 1 + _inputSize;
        _stmt.bindLong(_argIndex, eventId);
        // A DELETE returns no rows, so a single step runs it to completion.
        _stmt.step();
      } finally {
        // The statement is closed even if binding or stepping throws, and the exception still
        // propagates out of the transaction.
        _stmt.close();
      }
      return Unit.INSTANCE;
    });
  }

  @Override
  public void deleteSpeakersForEvent(final List<Long> speakerIds, final long eventId) {
    final StringBuilder _stringBuilder = new StringBuilder();
    _stringBuilder.append("\n");
    _stringBuilder.append("        DELETE FROM fts");
    _stringBuilder.append("\n");
    _stringBuilder.append("        WHERE entity = \"speaker\" AND entityId IN(");
    // Uses the same binding scheme as deleteSessionsForEvent: speaker ids at 1 to n, then the
    // event id at n+1.
    final int _inputSize = speakerIds.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    _stringBuilder.append(" AND bonaEventId = ");
    _stringBuilder.append("?");
    _stringBuilder.append("\n");
    _stringBuilder.append("    ");
    final String _sql = _stringBuilder.toString();
    DBUtil.performBlocking(this.__db, false, true, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        for (long _item : speakerIds) {
          _stmt.bindLong(_argIndex, _item);
          _argIndex++;
        }
        _argIndex = 1 + _inputSize;
        _stmt.bindLong(_argIndex, eventId);
        _stmt.step();
      } finally {
        _stmt.close();
      }
      return Unit.INSTANCE;
    });
  }

  @Override
  public void deletePois(final List<Long> poiIds) {
    final StringBuilder _stringBuilder = new StringBuilder();
    _stringBuilder.append("\n");
    _stringBuilder.append("        DELETE FROM fts");
    _stringBuilder.append("\n");
    _stringBuilder.append("        WHERE entity = \"poi\" AND entityId IN(");
    // This is the only delete with no event filter, so matching poi rows are removed for every
    // event and only the id placeholders are bound.
    StringUtil.appendPlaceholders(_stringBuilder, poiIds.size());
    _stringBuilder.append(")");
    _stringBuilder.append("\n");
    _stringBuilder.append("    ");
    final String _sql = _stringBuilder.toString();
    DBUtil.performBlocking(this.__db, false, true, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        for (long _item : poiIds) {
          _stmt.bindLong(_argIndex, _item);
          _argIndex++;
        }
        _stmt.step();
      } finally {
        _stmt.close();
      }
      return Unit.INSTANCE;
    });
  }

  @Override
  public void deletePoisForEvent(final List<Long> poiIds, final long eventId) {
    final StringBuilder _stringBuilder = new StringBuilder();
    _stringBuilder.append("\n");
    _stringBuilder.append("        DELETE FROM fts");
    _stringBuilder.append("\n");
    _stringBuilder.append("        WHERE entity = \"poi\" AND entityId IN(");
    // Same layout as the other event-scoped deletes, with the event id bound after the poi ids.
    final int _inputSize = poiIds.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    _stringBuilder.append(" AND bonaEventId = ");
    _stringBuilder.append("?");
    _stringBuilder.append("\n");
    _stringBuilder.append("    ");
    final String _sql = _stringBuilder.toString();
    DBUtil.performBlocking(this.__db, false, true, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        for (long _item : poiIds) {
          _stmt.bindLong(_argIndex, _item);
          _argIndex++;
        }
        _argIndex = 1 + _inputSize;
        _stmt.bindLong(_argIndex, eventId);
        _stmt.step();
      } finally {
        _stmt.close();
      }
      return Unit.INSTANCE;
    });
  }

  @Override
  public void deleteExhibitorsForEvent(final List<Long> exhibitorIds, final long eventId) {
    final StringBuilder _stringBuilder = new StringBuilder();
    _stringBuilder.append("\n");
    _stringBuilder.append("        DELETE FROM fts");
    _stringBuilder.append("\n");
    _stringBuilder.append("        WHERE entity = \"exhibitor\" AND entityId IN(");
    // Exhibitor ids fill indexes 1 to n, and the event id takes index n+1.
    final int _inputSize = exhibitorIds.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    _stringBuilder.append(" AND bonaEventId = ");
    _stringBuilder.append("?");
    _stringBuilder.append("\n");
    _stringBuilder.append("    ");
    final String _sql = _stringBuilder.toString();
    DBUtil.performBlocking(this.__db, false, true, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        for (long _item : exhibitorIds) {
          _stmt.bindLong(_argIndex, _item);
          _argIndex++;
        }
        _argIndex = 1 + _inputSize;
        _stmt.bindLong(_argIndex, eventId);
        _stmt.step();
      } finally {
        _stmt.close();
      }
      return Unit.INSTANCE;
    });
  }

    public static final class Companion {
      public Companion() {
      }

      /**
       * An empty list means no converter classes have to be registered for this DAO.
       */
      public final List<Class<?>> getRequiredConverters() {
          return CollectionsKt.emptyList();
      }
    }
}
