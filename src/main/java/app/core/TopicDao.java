/*
 * Stores, reads and deletes topic rows in a Room database. Each one-shot call runs its SQL through
 * DBUtil.performBlocking, with a lambda that hands a connection to a static helper. loadSince and
 * countSince instead return Flows built by FlowUtil.createFlow. Each helper prepares one
 * statement, binds parameters by 1-based index, steps it and closes it in a finally block, so the
 * statement is released even when binding or reading throws. The three readers map rows to
 * TopicEntity the same way, and inserts go through the TopicInsertAdapter held by the DAO.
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

public final class TopicDao implements TopicQueries {
  public static final Companion Companion = new Companion(null);
  /**
   * Database that every query and Flow in this DAO runs against. Room's createFlow also watches
   * its tables to decide when to re-run a query.
   */
  public final RoomDatabase database;
  /**
   * Created once per DAO and reused for every insert. It supplies the INSERT OR REPLACE statement
   * and binds each entity's eleven columns.
   */
  public final EntityInsertAdapter insertAdapter;

  public TopicDao(RoomDatabase __db) {
    Intrinsics.checkNotNullParameter(__db, "__db");
    database = __db;
    insertAdapter = new TopicInsertAdapter();
  }

  /**
   * Binds each id, in iteration order, to placeholders 1..size, then the event id to size + 1, and
   * executes the delete once. Example: ids [7, 9] with size 2 bind 7 at 1, 9 at 2 and the event id
   * at 3. size must equal the list's length, or the event id lands on the wrong placeholder.
   */
  public static final Unit deleteTopicsByIds(String sql, List topicIds, int size, long currentBonaEventId, SQLiteConnection _connection) {
    Intrinsics.checkNotNullParameter(_connection, "_connection");
    SQLiteStatement statement = _connection.prepare(sql);
    try {
      Iterator iterator = topicIds.iterator();
      int argIndex = 1;
      while (iterator.hasNext()) {
        statement.bindLong(argIndex, ((Number) iterator.next()).longValue());
        argIndex++;
      }
      // The event id follows the id placeholders.
      statement.bindLong(size + 1, currentBonaEventId);
      // A DELETE returns no rows, so one step executes it and its boolean result is not needed.
      statement.step();
    } finally {
      statement.close();
    }
    // Returning Unit lets the helper serve directly as the result of the performBlocking lambda.
    return Unit.INSTANCE;
  }

  /**
   * Binds the event id to the statement's only placeholder and executes it once; deleteOlderThan
   * uses it for its delete.
   */
  public static final Unit deleteTopicsByEvent(String sql, long currentBonaEventId, SQLiteConnection _connection) {
    Intrinsics.checkNotNullParameter(_connection, "_connection");
    SQLiteStatement statement = _connection.prepare(sql);
    try {
      statement.bindLong(1, currentBonaEventId);
      statement.step();
    } finally {
      statement.close();
    }
    return Unit.INSTANCE;
  }

  /**
   * Maps every row of the joined query to a TopicEntity, keeping the query's order. The query
   * selects only t.*, so each column name below resolves to a topic column and none clashes with
   * interest.
   */
  public static final List readVisibleTopics(String sql, long currentBonaEventId, SQLiteConnection _connection) {
    Intrinsics.checkNotNullParameter(_connection, "_connection");
    SQLiteStatement statement = _connection.prepare(sql);
    List list;
    try {
      statement.bindLong(1, currentBonaEventId);
      // Column positions are looked up by name once, before the loop. getColumnIndexOrThrow throws
      // if the result lacks a column, so a schema mismatch fails here instead of producing a wrong
      // value.
      int idIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "_id");
      int iconUrlIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "iconUrl");
      int sponsorNameIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "sponsorName");
      int visibleIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "visible");
      int nameShownIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "nameShown");
      int originIdIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "originId");
      int nameIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "name");
      int nameEnIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "nameEN");
      int nameEsIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "nameES");
      int nameZhIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "nameZH");
      int bonaEventIdIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "bonaEventId");
      list = new ArrayList<>();
      // step returns false once the rows are exhausted. An empty result therefore yields an empty
      // list, never null.
      while (statement.step()) {
        long id = statement.getLong(idIndex);
        String iconUrl = statement.isNull(iconUrlIndex) ? null : statement.getText(iconUrlIndex);
        String sponsorName = statement.isNull(sponsorNameIndex) ? null : statement.getText(sponsorNameIndex);
        Integer visibleValue = statement.isNull(visibleIndex) ? null : (int) statement.getLong(visibleIndex);
        // The flags are stored as integers: NULL stays null, 0 becomes false and any other value
        // becomes true, so a stored 2 reads as true.
        Boolean visible = visibleValue != null ? Boolean.valueOf(visibleValue.intValue() != 0) : null;
        Integer nameShownValue = statement.isNull(nameShownIndex) ? null : (int) statement.getLong(nameShownIndex);
        Boolean nameShown = nameShownValue != null ? Boolean.valueOf(nameShownValue.intValue() != 0) : null;
        String originId = statement.isNull(originIdIndex) ? null : statement.getText(originIdIndex);
        String name = statement.isNull(nameIndex) ? null : statement.getText(nameIndex);
        String nameEn = statement.isNull(nameEnIndex) ? null : statement.getText(nameEnIndex);
        String nameEs = statement.isNull(nameEsIndex) ? null : statement.getText(nameEsIndex);
        String nameZh = statement.isNull(nameZhIndex) ? null : statement.getText(nameZhIndex);
        // A NULL bonaEventId stays null rather than becoming 0.
        Long bonaEventId = statement.isNull(bonaEventIdIndex) ? null : statement.getLong(bonaEventIdIndex);
        list.add(new TopicEntity(id, iconUrl, sponsorName, visible, nameShown, originId, name, nameEn, nameEs, nameZh, bonaEventId));
      }
    } finally {
      statement.close();
    }
    return list;
  }

  /**
   * Passes the whole list to the shared adapter on the caller's connection. The adapter prepares
   * its insert statement and binds each entity in turn, inside the transaction that insert opens.
   */
  public static final Unit insertTopics(TopicDao dao, List list, SQLiteConnection _connection) {
    Intrinsics.checkNotNullParameter(_connection, "_connection");
    dao.insertAdapter.insert(_connection, list);
    return Unit.INSTANCE;
  }

  /**
   * Uses the same row mapping as readVisibleTopics, over the rows of one event, with no join or
   * visibility filter.
   */
  public static final List readTopicsByEvent(String sql, long currentBonaEventId, SQLiteConnection _connection) {
    Intrinsics.checkNotNullParameter(_connection, "_connection");
    SQLiteStatement statement = _connection.prepare(sql);
    List list;
    try {
      statement.bindLong(1, currentBonaEventId);
      int idIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "_id");
      int iconUrlIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "iconUrl");
      int sponsorNameIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "sponsorName");
      int visibleIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "visible");
      int nameShownIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "nameShown");
      int originIdIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "originId");
      int nameIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "name");
      int nameEnIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "nameEN");
      int nameEsIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "nameES");
      int nameZhIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "nameZH");
      int bonaEventIdIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "bonaEventId");
      list = new ArrayList<>();
      while (statement.step()) {
        long id = statement.getLong(idIndex);
        String iconUrl = statement.isNull(iconUrlIndex) ? null : statement.getText(iconUrlIndex);
        String sponsorName = statement.isNull(sponsorNameIndex) ? null : statement.getText(sponsorNameIndex);
        Integer visibleValue = statement.isNull(visibleIndex) ? null : (int) statement.getLong(visibleIndex);
        Boolean visible = visibleValue != null ? Boolean.valueOf(visibleValue.intValue() != 0) : null;
        Integer nameShownValue = statement.isNull(nameShownIndex) ? null : (int) statement.getLong(nameShownIndex);
        Boolean nameShown = nameShownValue != null ? Boolean.valueOf(nameShownValue.intValue() != 0) : null;
        String originId = statement.isNull(originIdIndex) ? null : statement.getText(originIdIndex);
        String name = statement.isNull(nameIndex) ? null : statement.getText(nameIndex);
        String nameEn = statement.isNull(nameEnIndex) ? null : statement.getText(nameEnIndex);
        String nameEs = statement.isNull(nameEsIndex) ? null : statement.getText(nameEsIndex);
        String nameZh = statement.isNull(nameZhIndex) ? null : statement.getText(nameZhIndex);
        Long bonaEventId = statement.isNull(bonaEventIdIndex) ? null : statement.getLong(bonaEventIdIndex);
        list.add(new TopicEntity(id, iconUrl, sponsorName, visible, nameShown, originId, name, nameEn, nameEs, nameZh, bonaEventId));
      }
    } finally {
      statement.close();
    }
    return list;
  }

  /**
   * Reads at most the first row. It returns null when nothing matches, or else one TopicEntity
   * built like the list readers. originId is bound as text, and findByOriginId has already checked
   * that it is not null.
   */
  public static final TopicEntity readTopicByOriginId(String sql, String originId, SQLiteConnection _connection) {
    Intrinsics.checkNotNullParameter(_connection, "_connection");
    SQLiteStatement statement = _connection.prepare(sql);
    TopicEntity topic;
    try {
      statement.bindText(1, originId);
      int idIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "_id");
      int iconUrlIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "iconUrl");
      int sponsorNameIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "sponsorName");
      int visibleIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "visible");
      int nameShownIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "nameShown");
      int originIdIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "originId");
      int nameIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "name");
      int nameEnIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "nameEN");
      int nameEsIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "nameES");
      int nameZhIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "nameZH");
      int bonaEventIdIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "bonaEventId");
      // topic stays null unless step produces a row, which is how "not found" reaches the caller.
      topic = null;
      if (statement.step()) {
        long id = statement.getLong(idIndex);
        String iconUrl = statement.isNull(iconUrlIndex) ? null : statement.getText(iconUrlIndex);
        String sponsorName = statement.isNull(sponsorNameIndex) ? null : statement.getText(sponsorNameIndex);
        Integer visibleValue = statement.isNull(visibleIndex) ? null : (int) statement.getLong(visibleIndex);
        Boolean visible = visibleValue != null ? Boolean.valueOf(visibleValue.intValue() != 0) : null;
        Integer nameShownValue = statement.isNull(nameShownIndex) ? null : (int) statement.getLong(nameShownIndex);
        Boolean nameShown = nameShownValue != null ? Boolean.valueOf(nameShownValue.intValue() != 0) : null;
        String topicOriginId = statement.isNull(originIdIndex) ? null : statement.getText(originIdIndex);
        String name = statement.isNull(nameIndex) ? null : statement.getText(nameIndex);
        String nameEn = statement.isNull(nameEnIndex) ? null : statement.getText(nameEnIndex);
        String nameEs = statement.isNull(nameEsIndex) ? null : statement.getText(nameEsIndex);
        String nameZh = statement.isNull(nameZhIndex) ? null : statement.getText(nameZhIndex);
        Long bonaEventId = statement.isNull(bonaEventIdIndex) ? null : statement.getLong(bonaEventIdIndex);
        topic = new TopicEntity(id, iconUrl, sponsorName, visible, nameShown, topicOriginId, name, nameEn, nameEs, nameZh, bonaEventId);
      }
    } finally {
      statement.close();
    }
    return topic;
  }

  /**
   * Blocks the calling thread for a read-only lookup that runs outside a transaction (the true,
   * false arguments). LIMIT 1 together with the single step means that at most one row is ever
   * mapped.
   */
  @Override
  public TopicEntity findByOriginId(String originId) {
    Intrinsics.checkNotNullParameter(originId, "originId");
    return DBUtil.performBlocking(database, true, false,
      connection -> readTopicByOriginId("SELECT * FROM topic WHERE originId = ? LIMIT 1", originId, connection));
  }

  /**
   * Deletes the given ids, but only rows whose bonaEventId equals the current event; a row with
   * one of these ids under another event stays. Example: ids [3, 4, 5] produce "DELETE FROM topic
   * where _id IN (?,?,?) AND bonaEventId = ?".
   */
  @Override
  public void markSent(List topicIds, long currentBonaEventId) {
    Intrinsics.checkNotNullParameter(topicIds, "topicIds");
    // One placeholder per id, then one for the event id.
    StringBuilder builder = new StringBuilder();
    builder.append("DELETE FROM topic where _id IN (");
    // size is read once and passed to the helper, so the SQL and the binding agree on where the
    // event id goes.
    int size = topicIds.size();
    StringUtil.appendPlaceholders(builder, size);
    String sql = builder.append(") AND bonaEventId = ").append("?").toString();
    Intrinsics.checkNotNullExpressionValue(sql, "toString(...)");
    // The false, true arguments make this a writable call wrapped in a transaction. It blocks
    // until the delete has finished.
    DBUtil.performBlocking(database, false, true,
      connection -> deleteTopicsByIds(sql, topicIds, size, currentBonaEventId, connection));
  }

  /**
   * Writes all topics in one blocking transaction. Because the adapter's statement is INSERT OR
   * REPLACE, a topic whose _id already exists replaces the stored row.
   */
  @Override
  public void insert(List topics) {
    Intrinsics.checkNotNullParameter(topics, "topics");
    DBUtil.performBlocking(database, false, true, connection -> insertTopics(this, topics, connection));
  }

  /**
   * Removes every row whose bonaEventId is below the given id. Rows whose bonaEventId is NULL do
   * not satisfy "<" in SQL, so they stay.
   */
  @Override
  public void deleteOlderThan(long currentBonaEventId) {
    DBUtil.performBlocking(database, false, true,
      connection -> deleteTopicsByEvent("DELETE FROM topic where bonaEventId < ?", currentBonaEventId, connection));
  }

  /**
   * Emits the list of topics whose bonaEventId equals the given id. The query runs again whenever
   * the topic table changes.
   */
  @Override
  public Flow countSince(long currentBonaEventId) {
    return FlowUtil.createFlow(database, false, new String[]{"topic"},
      connection -> readTopicsByEvent("\n    SELECT * FROM topic WHERE bonaEventId = ?\n", currentBonaEventId, connection));
  }

  /**
   * Emits visible topics whose bonaEventId is the current event or -1, ordered by the interest
   * table's ordering column. The inner join drops any topic with no interest row sharing its
   * originId, and a topic matching several interest rows appears once per match. Both tables are
   * watched, so a change to either re-runs the query.
   */
  @Override
  public Flow loadSince(long currentBonaEventId) {
    return FlowUtil.createFlow(database, false, new String[]{"topic", "interest"},
      connection -> readVisibleTopics("\n            SELECT t.* FROM topic t\n            INNER JOIN interest i ON t.originId = i.originId\n            WHERE t.visible = 1 AND (t.bonaEventId = ? OR t.bonaEventId = -1)\n            ORDER BY i.ordering\n        ",
        currentBonaEventId, connection));
  }

  /**
   * Holds the empty() helper, which returns an empty list and needs no DAO instance.
   */
  public static final class Companion {
    /**
     * Ignores the marker and delegates to the no-argument constructor.
     */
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
