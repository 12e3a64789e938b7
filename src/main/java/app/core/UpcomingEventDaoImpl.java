/*
 * Room data access for the upcoming_event table. insertAll writes entities through the insert
 * adapter. deleteByIds removes rows whose parentEventId matches any given id. observeAll returns a
 * Flow that reruns its SELECT whenever the table changes. Both writes go through
 * DBUtil.performBlocking as writable, transactional blocking calls.
 */
package app.core;

import kotlin.collections.CollectionsKt;

import kotlin.Unit;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.flow.Flow;

import androidx.room.EntityDeleteOrUpdateAdapter;
import androidx.room.EntityInsertAdapter;
import androidx.room.RoomDatabase;
import androidx.room.coroutines.FlowUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.SQLiteStatementUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.SQLiteStatement;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class UpcomingEventDaoImpl implements FlowSupplier {

    /**
     * The companion only offers an empty-list helper.
     */
    public static final Companion INSTANCE = new Companion(null);

    public final EntityDeleteOrUpdateAdapter<UpcomingEventEntity> deleteAdapter;

    public final EntityInsertAdapter<UpcomingEventEntity> insertAdapter;

    public final RoomDatabase __db;

    public UpcomingEventDaoImpl(RoomDatabase __db) {
        Intrinsics.checkNotNullParameter(__db, "__db");
        this.__db = __db;
        this.insertAdapter = new UpcomingEventInsertAdapter();
        this.deleteAdapter = new UpcomingEventDeleteAdapter();
    }

    @Override
    public void insertAll(List events) {
        Intrinsics.checkNotNullParameter(events, "events");
        // Runs the insert as a writable transaction, so the whole list is written as one unit.
        DBUtil.performBlocking(this.__db, false, true, _connection -> {
            Intrinsics.checkNotNullParameter(_connection, "_connection");
            this.insertAdapter.insert(_connection, events);
            return Unit.INSTANCE;
        });
    }

    @Override
    public void deleteByIds(List ids) {
        Intrinsics.checkNotNullParameter(ids, "ids");
        final StringBuilder buffer = new StringBuilder();
        buffer.append("DELETE FROM upcoming_event WHERE parentEventId IN (");
        // Adds one ? per id; three ids give "IN (?,?,?)".
        StringUtil.appendPlaceholders(buffer, ids.size());
        buffer.append(")");
        final String _sql = buffer.toString();
        Intrinsics.checkNotNullExpressionValue(_sql, "toString(...)");
        DBUtil.performBlocking(this.__db, false, true, _connection -> {
            Intrinsics.checkNotNullParameter(_connection, "_connection");
            SQLiteStatement _stmt = _connection.prepare(_sql);
            try {
                // SQLite bind indexes start at 1.
                int _argIndex = 1;
                Iterator iterator = ids.iterator();
                while (iterator.hasNext()) {
                    // Each id must be a Number; it is bound as a long, in list order.
                    long _item = ((Number) iterator.next()).longValue();
                    _stmt.bindLong(_argIndex, _item);
                    _argIndex++;
                }
                // A single step executes the DELETE; it returns no rows.
                _stmt.step();
            } finally {
                // finally closes the statement even when binding or stepping throws.
                _stmt.close();
            }
            return Unit.INSTANCE;
        });
    }

    @Override
    public Flow observeAll() {
        final String _sql = "SELECT * FROM upcoming_event";
        // The table-name array tells Room which table's changes re-trigger the query, and false
        // makes it a non-write query.
        return FlowUtil.createFlow(this.__db, false, new String[]{"upcoming_event"}, it -> {
            Intrinsics.checkNotNullParameter(it, "_connection");
            SQLiteStatement _stmt = it.prepare(_sql);
            try {
                // Column indexes are looked up by name on every run, throwing if a column is
                // missing.
                int _columnIndexOf_id = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "_id");
                int _columnIndexOf_parentEventId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "parentEventId");
                int _columnIndexOf_title = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "title");
                int _columnIndexOf_imageUrl = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "imageUrl");
                int _columnIndexOf_registrationUrl = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "registrationUrl");
                int _columnIndexOf_location = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "location");
                int _columnIndexOf_date = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "date");
                int _columnIndexOf_showAgenda = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "showAgenda");
                int _columnIndexOf_showExhibitors = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "showExhibitors");
                int _columnIndexOf_showSpeakers = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "showSpeakers");
                List _result = new ArrayList();
                while (_stmt.step()) {
                    // Text columns become null when NULL. The three show flags are stored as
                    // integers, so 0 maps to false, any other value to true, and NULL stays null.
                    // The two ids are read directly as longs.
                    UpcomingEventEntity upcomingEvent2 = new UpcomingEventEntity(_stmt.getLong(_columnIndexOf_id), _stmt.getLong(_columnIndexOf_parentEventId), _stmt.isNull(_columnIndexOf_title) ? null : _stmt.getText(_columnIndexOf_title), _stmt.isNull(_columnIndexOf_imageUrl) ? null : _stmt.getText(_columnIndexOf_imageUrl), _stmt.isNull(_columnIndexOf_registrationUrl) ? null : _stmt.getText(_columnIndexOf_registrationUrl), _stmt.isNull(_columnIndexOf_location) ? null : _stmt.getText(_columnIndexOf_location), _stmt.isNull(_columnIndexOf_date) ? null : _stmt.getText(_columnIndexOf_date), (Boolean) (_stmt.isNull(_columnIndexOf_showAgenda) ? null : Boolean.valueOf(((int) _stmt.getLong(_columnIndexOf_showAgenda)) != 0)), (Boolean) (_stmt.isNull(_columnIndexOf_showExhibitors) ? null : Boolean.valueOf(((int) _stmt.getLong(_columnIndexOf_showExhibitors)) != 0)), (Boolean) (_stmt.isNull(_columnIndexOf_showSpeakers) ? null : Boolean.valueOf(((int) _stmt.getLong(_columnIndexOf_showSpeakers)) != 0)));
                        _result.add(upcomingEvent2);
                }
                // An empty table yields an empty list, not null.
                return _result;
            } finally {
                _stmt.close();
            }
        });
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public Companion() {
        }

        public final List emptyList() {
            return CollectionsKt.emptyList();
        }
    }
}
