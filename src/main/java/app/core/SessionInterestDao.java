/*
 * Room data access for the session_interest table. insertAll and deleteByOwnerIds each run a block
 * on a writable connection inside a transaction through DBUtil.performBlocking. Inserts go through
 * the insert adapter created at construction, and deletes build an IN clause with one placeholder
 * per owner id and bind each id in list order. The static block methods only forward to the
 * execute methods.
 */
package app.core;

import kotlin.collections.CollectionsKt;

import androidx.room.EntityDeleteOrUpdateAdapter;
import androidx.room.EntityInsertAdapter;
import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import java.util.Iterator;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class SessionInterestDao implements ListUpdateListener {
  public static final Companion Companion = new Companion(null);
  public final RoomDatabase __db;
  public final EntityInsertAdapter insertAdapter;
  public final EntityDeleteOrUpdateAdapter deleteAdapter;

  public SessionInterestDao(RoomDatabase __db) {
    Intrinsics.checkNotNullParameter(__db, "__db");
    this.__db = __db;
    insertAdapter = new SessionInterestInsertAdapter();
    deleteAdapter = new SessionInterestDeleteAdapter();
  }

  public static Unit deleteBlock(String sql, List ids, SQLiteConnection connection) {
    return executeDelete(sql, ids, connection);
  }

  public static Unit insertBlock(SessionInterestDao dao, List entities, SQLiteConnection connection) {
    return executeInsert(dao, entities, connection);
  }

  /**
   * Binds ids to positions starting at 1, the first SQLite parameter index, so the SQL must carry
   * exactly ids.size() placeholders. Each element must be a Number, and it is read as a long.
   */
  public static final Unit executeDelete(String sql, List ids, SQLiteConnection _connection) {
    Intrinsics.checkNotNullParameter(_connection, "_connection");
    SQLiteStatement statement = _connection.prepare(sql);
    try {
      Iterator iterator = ids.iterator();
      int index = 1;
      while (iterator.hasNext()) {
        statement.bindLong(index, ((Number) iterator.next()).longValue());
        index++;
      }
      // One step runs the whole DELETE; the finally block closes the statement even when binding
      // or stepping throws.
      statement.step();
    } finally {
      statement.close();
    }
    return Unit.INSTANCE;
  }

  public static final Unit executeInsert(SessionInterestDao dao, List entities, SQLiteConnection _connection) {
    Intrinsics.checkNotNullParameter(_connection, "_connection");
    dao.insertAdapter.insert(_connection, entities);
    return Unit.INSTANCE;
  }

  @Override
  public void insertAll(List entities) {
    Intrinsics.checkNotNullParameter(entities, "entities");
    // The arguments false and true ask for a writable connection and a transaction, so an insert
    // that throws rolls back the whole batch.
    DBUtil.performBlocking(__db, false, true, connection -> insertBlock(this, entities, connection));
  }

  @Override
  public void deleteByOwnerIds(List ids) {
    Intrinsics.checkNotNullParameter(ids, "ids");
    StringBuilder builder = new StringBuilder();
    builder.append("DELETE FROM session_interest WHERE ownerId IN (");
    // Adds one placeholder per id; for example three ids yield IN (?,?,?), which matches the three
    // bindings made in executeDelete.
    StringUtil.appendPlaceholders(builder, ids.size());
    String sql = builder.append(")").toString();
    Intrinsics.checkNotNullExpressionValue(sql, "toString(...)");
    DBUtil.performBlocking(__db, false, true, connection -> deleteBlock(sql, ids, connection));
  }

  public static final class Companion {
    public Companion(DefaultConstructorMarker marker) {
      this();
    }

    public Companion() {}

    /**
     * Returns Kotlin's shared empty list.
     */
    public final List getEmptyList() {
      return CollectionsKt.emptyList();
    }
  }
}
