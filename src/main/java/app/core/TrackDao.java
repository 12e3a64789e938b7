/*
 * Room data access for the track table. It inserts through TrackInsertAdapter, deletes by id list
 * or by event, and reads tracks either once or as a Flow. Each public method wraps a static worker
 * that receives the SQLiteConnection, prepares its SQL, binds parameters from index 1 upward,
 * steps the statement and closes it in a finally block. Writes run through DBUtil.performBlocking
 * on a writable connection inside a transaction, while the single-track read uses a read-only
 * connection without one.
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

public final class TrackDao implements TrackRepository {
    /**
     * Database whose connections every worker receives through DBUtil.
     */
    public final RoomDatabase database;
    /**
     * Adapter that owns the INSERT OR REPLACE statement used by insert.
     */
    public final EntityInsertAdapter insertAdapter;
    public static final Companion Companion = new Companion(null);

    public static final class Companion {
        public Companion() {}

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        public final List getEmptyList() {
            return CollectionsKt.emptyList();
        }
    }

    public TrackDao(RoomDatabase __db) {
        Intrinsics.checkNotNullParameter(__db, "__db");
        this.database = __db;
        this.insertAdapter = new TrackInsertAdapter();
    }

    @Override // app.core.TrackRepository
    public void insert(final List track) {
        Intrinsics.checkNotNullParameter(track, "track");
        // Arguments false, true ask for a writable connection and a transaction, so a failure part
        // way through the list rolls back every row inserted by this call.
        DBUtil.performBlocking(this.database, false, true,
                connection -> TrackDao.performInsert(this, track, (SQLiteConnection) connection));
    }

    public static final Unit performInsert(TrackDao trackDao, List list, SQLiteConnection connection) {
        Intrinsics.checkNotNullParameter(connection, "_connection");
        // The adapter prepares its statement, then binds and runs it once per list element.
        trackDao.insertAdapter.insert(connection, list);
        return Unit.INSTANCE;
    }

    @Override // app.core.TrackRepository
    public void deleteByIds(final List ids) {
        Intrinsics.checkNotNullParameter(ids, "ids");
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("DELETE FROM track WHERE _id IN (");
        // Adds one '?' per id, so three ids yield "DELETE FROM track WHERE _id IN (?,?,?)".
        StringUtil.appendPlaceholders(stringBuilder, ids.size());
        stringBuilder.append(")");
        final String sb = stringBuilder.toString();
        Intrinsics.checkNotNullExpressionValue(sb, "toString(...)");
        DBUtil.performBlocking(this.database, false, true,
                connection -> TrackDao.performDeleteByIds(sb, ids, (SQLiteConnection) connection));
    }

    /**
     * Receives SQL already built with one placeholder per id, so the list must keep the size it
     * had when the SQL was built.
     */
    public static final Unit performDeleteByIds(String sql, List list, SQLiteConnection connection) {
        Intrinsics.checkNotNullParameter(connection, "_connection");
        SQLiteStatement statement = connection.prepare(sql);
        try {
            Iterator it = list.iterator();
            // SQLite parameter indexes start at 1, matching the placeholders in order.
            int i = 1;
            while (it.hasNext()) {
                // Each id must be a Number; its long value is bound, so both Integer and Long ids
                // work.
                statement.bindLong(i, ((Number) it.next()).longValue());
                i++;
            }
            // A single step executes the DELETE; the returned flag is not needed.
            statement.step();
            return Unit.INSTANCE;
        } finally {
            // Closing in finally frees the statement even if binding or stepping throws.
            statement.close();
        }
    }

    @Override // app.core.TrackRepository
    public Flow observeTracksByEvent(long eventId) {
        // Only visible tracks of the event are returned, ordered by priority and then by name.
        String str = "\n    SELECT * FROM track \n    WHERE bonaEventId = ? AND visibility = 1 \n    ORDER BY priority, nameEn ASC\n";
        final long j = eventId;
        // The flow re-runs the query whenever Room reports a change to the track table, so each
        // insert or delete here emits a fresh list.
        return FlowUtil.createFlow(this.database, false, new String[]{"track"},
                connection -> TrackDao.queryTracksByEvent(str, j, (SQLiteConnection) connection));
    }

    /**
     * Maps every row into a new TrackEntity in query order.
     */
    public static final List queryTracksByEvent(String sql, long eventId, SQLiteConnection connection) {
        Intrinsics.checkNotNullParameter(connection, "_connection");
        SQLiteStatement statement = connection.prepare(sql);
        try {
            statement.bindLong(1, eventId);
            // Column positions are looked up once by name before the loop, and a missing column
            // throws immediately.
            int columnIndexOrThrow = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "_id");
            int columnIndexOrThrow2 = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "nameEN");
            int columnIndexOrThrow3 = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "colour");
            int columnIndexOrThrow4 = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "cbaTrack");
            int columnIndexOrThrow5 = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "priority");
            int columnIndexOrThrow6 = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "showPopup");
            int columnIndexOrThrow7 = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "boost");
            int columnIndexOrThrow8 = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "visibility");
            int columnIndexOrThrow9 = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "bonaEventId");
            ArrayList arrayList = new ArrayList();
            while (statement.step()) {
                long id = statement.getLong(columnIndexOrThrow);
                // nameEN is read without a null check, so that column is expected to be non-null.
                String name = statement.getText(columnIndexOrThrow2);
                // Nullable columns are checked first, so SQL NULL becomes Java null instead of 0
                // or an empty value.
                String colour = statement.isNull(columnIndexOrThrow3) ? null : statement.getText(columnIndexOrThrow3);
                Long cbaTrack = statement.isNull(columnIndexOrThrow4) ? null : Long.valueOf(statement.getLong(columnIndexOrThrow4));
                // Priority is read as a long and narrowed to int.
                Integer priority = statement.isNull(columnIndexOrThrow5) ? null : Integer.valueOf((int) statement.getLong(columnIndexOrThrow5));
                // Flags are stored as integers, and any nonzero value counts as true.
                boolean showPopup = ((int) statement.getLong(columnIndexOrThrow6)) != 0;
                boolean boost = ((int) statement.getLong(columnIndexOrThrow7)) != 0;
                boolean visibility = ((int) statement.getLong(columnIndexOrThrow8)) != 0;
                Long bonaEventId = statement.isNull(columnIndexOrThrow9) ? null : Long.valueOf(statement.getLong(columnIndexOrThrow9));
                arrayList.add(new TrackEntity(id, name, colour, cbaTrack, priority, showPopup, boost, visibility, bonaEventId));
            }
            // An event with no visible tracks yields an empty list, not null.
            return arrayList;
        } finally {
            statement.close();
        }
    }

    @Override // app.core.TrackRepository
    public void deleteByEvent(final long eventId) {
        // Uses a writable connection inside a transaction, as the other writes do.
        DBUtil.performBlocking(this.database, false, true,
                connection -> TrackDao.performDeleteByEvent("DELETE FROM track where bonaEventId = ?", eventId, (SQLiteConnection) connection));
    }

    public static final Unit performDeleteByEvent(String sql, long eventId, SQLiteConnection connection) {
        Intrinsics.checkNotNullParameter(connection, "_connection");
        SQLiteStatement statement = connection.prepare(sql);
        try {
            statement.bindLong(1, eventId);
            statement.step();
            return Unit.INSTANCE;
        } finally {
            statement.close();
        }
    }

    @Override // app.core.TrackRepository
    public List getTrack(final long id, final long eventId) {
        // Arguments true, false request a read-only connection without a transaction; the result
        // is the list built by queryTrack.
        return (List) DBUtil.performBlocking(this.database, true, false,
                connection -> TrackDao.queryTrack("SELECT * FROM track WHERE _id = ? AND bonaEventId = ? ORDER BY priority, nameEn ASC", id, eventId, (SQLiteConnection) connection));
    }

    public static final List queryTrack(String sql, long trackId, long eventId, SQLiteConnection connection) {
        Intrinsics.checkNotNullParameter(connection, "_connection");
        SQLiteStatement statement = connection.prepare(sql);
        try {
            // The track id binds to the first placeholder and the event id to the second, matching
            // the order of the WHERE clause.
            statement.bindLong(1, trackId);
            statement.bindLong(2, eventId);
            // Rows are mapped column by column, the same way as in queryTracksByEvent.
            int columnIndexOrThrow = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "_id");
            int columnIndexOrThrow2 = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "nameEN");
            int columnIndexOrThrow3 = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "colour");
            int columnIndexOrThrow4 = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "cbaTrack");
            int columnIndexOrThrow5 = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "priority");
            int columnIndexOrThrow6 = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "showPopup");
            int columnIndexOrThrow7 = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "boost");
            int columnIndexOrThrow8 = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "visibility");
            int columnIndexOrThrow9 = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "bonaEventId");
            ArrayList arrayList = new ArrayList();
            while (statement.step()) {
                long id = statement.getLong(columnIndexOrThrow);
                String name = statement.getText(columnIndexOrThrow2);
                String colour = statement.isNull(columnIndexOrThrow3) ? null : statement.getText(columnIndexOrThrow3);
                Long cbaTrack = statement.isNull(columnIndexOrThrow4) ? null : Long.valueOf(statement.getLong(columnIndexOrThrow4));
                Integer priority = statement.isNull(columnIndexOrThrow5) ? null : Integer.valueOf((int) statement.getLong(columnIndexOrThrow5));
                boolean showPopup = ((int) statement.getLong(columnIndexOrThrow6)) != 0;
                boolean boost = ((int) statement.getLong(columnIndexOrThrow7)) != 0;
                boolean visibility = ((int) statement.getLong(columnIndexOrThrow8)) != 0;
                Long bonaEventId = statement.isNull(columnIndexOrThrow9) ? null : Long.valueOf(statement.getLong(columnIndexOrThrow9));
                arrayList.add(new TrackEntity(id, name, colour, cbaTrack, priority, showPopup, boost, visibility, bonaEventId));
            }
            return arrayList;
        } finally {
            statement.close();
        }
    }
}
