/*
 * Reads and writes event_day rows through a Room database, either for one bonaEventId or by row
 * id. Each public method fixes its SQL, then passes a lambda to Room's DBUtil.performBlocking or
 * FlowUtil.createFlow, which supplies a SQLiteConnection to one of the static helpers. Each helper
 * prepares the statement, binds parameters in order, steps it and closes it in a finally block.
 * Read helpers map each result row to an EventDayRow and turn SQL NULLs in timezoneOffset,
 * runningTime and bonaEventId into Java nulls. Inserts go through the shared insertAdapter.
 */
package app.core;

import kotlin.collections.CollectionsKt;

import androidx.room.EntityDeleteOrUpdateAdapter;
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

import kotlin.Unit;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlinx.coroutines.flow.Flow;

public final class EventDayDaoImpl implements EventDayDao {

    /**
     * Database that every method runs against; the Room helpers take a connection from it for the
     * length of each call.
     */
    public final RoomDatabase db;

    /**
     * Adapter used by insertAll; its INSERT OR REPLACE statement means a conflicting existing row
     * is replaced rather than causing a failure.
     */
    public final EntityInsertAdapter insertAdapter;

    public final EntityDeleteOrUpdateAdapter deleteAdapter;

    /**
     * Single shared instance; the marker argument only selects the constructor overload.
     */
    public static final Companion Companion = new Companion((DefaultConstructorMarker) null);

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        /**
         * Returns the Kotlin standard library's immutable empty list, so callers must not add to
         * it.
         */
        public final List getEmptyList() {
            return CollectionsKt.emptyList();
        }
    }

    /**
     * Only stores the database and creates the adapters; no connection is taken until a method
     * runs.
     */
    public EventDayDaoImpl(RoomDatabase roomDatabase) {
        this.db = roomDatabase;
        this.insertAdapter = new EventDayInsertAdapter();
        this.deleteAdapter = new EventDayDeleteAdapter();
    }

    /**
     * Unlike getOnsiteEventDays, this returns a Flow that Room re-runs whenever the event_day
     * table is reported changed, so collectors receive the current onsite days after each insert
     * or delete.
     */
    @Override
    public Flow<List<EventDayRow>> getOnsiteEventDaysFlow(long bonaEventId) {
        return FlowUtil.createFlow(this.db, false, new String[]{"event_day"},
                connection -> queryOnsiteEventDaysFlow("SELECT * FROM event_day WHERE bonaEventId = ? AND type = 'onsite' ORDER BY runningTime ASC",
                        bonaEventId, connection));
    }

    // Reads the rows of the given query and maps each one to an EventDayRow.
    public static final List<EventDayRow> queryOnsiteEventDaysFlow(String sql, long bonaEventId, SQLiteConnection connection) {
        // The statement is prepared before the try, so a failing prepare leaves nothing to close.
        SQLiteStatement statement = connection.prepare(sql);
        List<EventDayRow> result;
        try {
            // Parameter indexes start at 1; index 1 is the single ? in the WHERE clause.
            statement.bindLong(1, bonaEventId);
            // Column positions are looked up by name once, before stepping, and an absent column
            // throws at once instead of reading the wrong column; with SELECT * all six columns
            // must exist in event_day.
            int idIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "_id");
            int nameIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "name");
            int typeIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "type");
            int timezoneOffsetIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "timezoneOffset");
            int runningTimeIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "runningTime");
            int bonaEventIdIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "bonaEventId");
            result = new ArrayList<>();
            // step() advances one row per call and returns false past the last row, so an event
            // with no matching days yields an empty list, not null.
            while (statement.step()) {
                long id = statement.getLong(idIndex);
                String name = statement.getText(nameIndex);
                String type = statement.getText(typeIndex);
                // Nullable columns are tested with isNull first because SQLite reads NULL as 0
                // through getLong; for example, a NULL runningTime becomes null rather than 0L.
                // The offset is read as a long and cast to int.
                Integer timezoneOffset = statement.isNull(timezoneOffsetIndex) ? null
                        : Integer.valueOf((int) statement.getLong(timezoneOffsetIndex));
                Long runningTime = statement.isNull(runningTimeIndex) ? null
                        : Long.valueOf(statement.getLong(runningTimeIndex));
                Long eventId = statement.isNull(bonaEventIdIndex) ? null
                        : Long.valueOf(statement.getLong(bonaEventIdIndex));
                result.add(new EventDayRow(id, name, type, timezoneOffset, runningTime, eventId));
            }
        } finally {
            // Closing in finally releases the statement even when a column lookup or step throws;
            // the list is returned only on success.
            statement.close();
        }
        return result;
    }

    @Override
    public void deleteByIds(List<Long> ids) {
        // One ? is appended per id, for example three ids give IN (?,?,?), so the SQL text depends
        // on the list size and is rebuilt on every call.
        StringBuilder sb = new StringBuilder();
        sb.append("DELETE FROM event_day WHERE _id IN (");
        StringUtil.appendPlaceholders(sb, ids.size());
        sb.append(")");
        String sql = sb.toString();
        // Runs on a writable connection inside a transaction and blocks the calling thread until
        // the delete finishes.
        DBUtil.performBlocking(this.db, false, true, connection -> deleteByIdsInConnection(sql, ids, connection));
    }

    // Binds every id to its placeholder, in list order, and runs the statement.
    public static final Unit deleteByIdsInConnection(String sql, List ids, SQLiteConnection connection) {
        SQLiteStatement statement = connection.prepare(sql);
        try {
            Iterator iterator = ids.iterator();
            // ids must be the same list that sized the placeholders in sql, so that each ?
            // receives exactly one value, bound in iteration order.
            int index = 1;
            while (iterator.hasNext()) {
                // Each element is unboxed through Number, so a null element throws here.
                statement.bindLong(index, ((Number) iterator.next()).longValue());
                index++;
            }
            statement.step();
        } finally {
            statement.close();
        }
        // Unit is returned only because the block given to performBlocking must produce a value.
        return Unit.INSTANCE;
    }

    @Override
    public void insertAll(List<EventDayRow> eventDays) {
        // Writes the whole list inside one transaction through insertAdapter, blocking until it
        // completes.
        DBUtil.performBlocking(this.db, false, true, connection -> insertAllInConnection(this, eventDays, connection));
    }

    public static final Unit insertAllInConnection(EventDayDaoImpl eventDayDaoImpl, List list, SQLiteConnection connection) {
        eventDayDaoImpl.insertAdapter.insert(connection, list);
        return Unit.INSTANCE;
    }

    @Override
    public void deleteByEventId(long bonaEventId) {
        // Removes every day of the event whatever its type, in one write transaction.
        DBUtil.performBlocking(this.db, false, true,
                connection -> deleteByEventIdInConnection("DELETE FROM event_day WHERE bonaEventId = ?", bonaEventId, connection));
    }

    public static final Unit deleteByEventIdInConnection(String sql, long bonaEventId, SQLiteConnection connection) {
        SQLiteStatement statement = connection.prepare(sql);
        try {
            statement.bindLong(1, bonaEventId);
            statement.step();
        } finally {
            statement.close();
        }
        return Unit.INSTANCE;
    }

    @Override
    public List<EventDayRow> getPostEventDays(long bonaEventId) {
        // Read-only and outside a transaction; the result is ordered by runningTime ascending,
        // where SQLite places rows with a NULL runningTime first.
        return (List) DBUtil.performBlocking(this.db, true, false,
                connection -> queryPostEventDays("SELECT * FROM event_day WHERE bonaEventId = ? AND type = 'post' ORDER BY runningTime ASC",
                        bonaEventId, connection));
    }

    // Reads the rows of the given query and maps each one to an EventDayRow.
    public static final List<EventDayRow> queryPostEventDays(String sql, long bonaEventId, SQLiteConnection connection) {
        SQLiteStatement statement = connection.prepare(sql);
        List<EventDayRow> result;
        try {
            statement.bindLong(1, bonaEventId);
            int idIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "_id");
            int nameIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "name");
            int typeIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "type");
            int timezoneOffsetIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "timezoneOffset");
            int runningTimeIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "runningTime");
            int bonaEventIdIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "bonaEventId");
            result = new ArrayList<>();
            while (statement.step()) {
                long id = statement.getLong(idIndex);
                String name = statement.getText(nameIndex);
                String type = statement.getText(typeIndex);
                Integer timezoneOffset = statement.isNull(timezoneOffsetIndex) ? null
                        : Integer.valueOf((int) statement.getLong(timezoneOffsetIndex));
                Long runningTime = statement.isNull(runningTimeIndex) ? null
                        : Long.valueOf(statement.getLong(runningTimeIndex));
                Long eventId = statement.isNull(bonaEventIdIndex) ? null
                        : Long.valueOf(statement.getLong(bonaEventIdIndex));
                result.add(new EventDayRow(id, name, type, timezoneOffset, runningTime, eventId));
            }
        } finally {
            statement.close();
        }
        return result;
    }

    @Override
    public List<EventDayRow> getOnsiteEventDays(long bonaEventId) {
        // Same columns, mapping and order as the Flow variant, but runs once and blocks until the
        // list is read.
        return (List) DBUtil.performBlocking(this.db, true, false,
                connection -> queryOnsiteEventDays("SELECT * FROM event_day WHERE bonaEventId = ? AND type = 'onsite' ORDER BY runningTime ASC",
                        bonaEventId, connection));
    }

    // Reads the rows of the given query and maps each one to an EventDayRow.
    public static final List<EventDayRow> queryOnsiteEventDays(String sql, long bonaEventId, SQLiteConnection connection) {
        SQLiteStatement statement = connection.prepare(sql);
        List<EventDayRow> result;
        try {
            statement.bindLong(1, bonaEventId);
            int idIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "_id");
            int nameIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "name");
            int typeIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "type");
            int timezoneOffsetIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "timezoneOffset");
            int runningTimeIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "runningTime");
            int bonaEventIdIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "bonaEventId");
            result = new ArrayList<>();
            while (statement.step()) {
                long id = statement.getLong(idIndex);
                String name = statement.getText(nameIndex);
                String type = statement.getText(typeIndex);
                Integer timezoneOffset = statement.isNull(timezoneOffsetIndex) ? null
                        : Integer.valueOf((int) statement.getLong(timezoneOffsetIndex));
                Long runningTime = statement.isNull(runningTimeIndex) ? null
                        : Long.valueOf(statement.getLong(runningTimeIndex));
                Long eventId = statement.isNull(bonaEventIdIndex) ? null
                        : Long.valueOf(statement.getLong(bonaEventIdIndex));
                result.add(new EventDayRow(id, name, type, timezoneOffset, runningTime, eventId));
            }
        } finally {
            statement.close();
        }
        return result;
    }

    @Override
    public List<EventDayRow> getPreEventDays(long bonaEventId) {
        // Only the type literal in the SQL differs from the onsite and post queries; null handling
        // and ordering are the same.
        return (List) DBUtil.performBlocking(this.db, true, false,
                connection -> queryPreEventDays("SELECT * FROM event_day WHERE bonaEventId = ? AND type = 'pre' ORDER BY runningTime ASC",
                        bonaEventId, connection));
    }

    // Reads the rows of the given query and maps each one to an EventDayRow.
    public static final List<EventDayRow> queryPreEventDays(String sql, long bonaEventId, SQLiteConnection connection) {
        SQLiteStatement statement = connection.prepare(sql);
        List<EventDayRow> result;
        try {
            statement.bindLong(1, bonaEventId);
            int idIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "_id");
            int nameIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "name");
            int typeIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "type");
            int timezoneOffsetIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "timezoneOffset");
            int runningTimeIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "runningTime");
            int bonaEventIdIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "bonaEventId");
            result = new ArrayList<>();
            while (statement.step()) {
                long id = statement.getLong(idIndex);
                String name = statement.getText(nameIndex);
                String type = statement.getText(typeIndex);
                Integer timezoneOffset = statement.isNull(timezoneOffsetIndex) ? null
                        : Integer.valueOf((int) statement.getLong(timezoneOffsetIndex));
                Long runningTime = statement.isNull(runningTimeIndex) ? null
                        : Long.valueOf(statement.getLong(runningTimeIndex));
                Long eventId = statement.isNull(bonaEventIdIndex) ? null
                        : Long.valueOf(statement.getLong(bonaEventIdIndex));
                result.add(new EventDayRow(id, name, type, timezoneOffset, runningTime, eventId));
            }
        } finally {
            statement.close();
        }
        return result;
    }
}
