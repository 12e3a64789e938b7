/*
 * Stores and reads bona_event rows through Room's blocking helper. Each method prepares one
 * statement on the connection it is handed, binds or reads the columns in the order _id, current,
 * downloadable, upcoming, and closes the statement in a finally block even when a step throws. The
 * nullable Boolean flags go in as 1, 0 or NULL through bindFlag and come back through readFlag, so
 * a null flag survives a round trip.
 */
package app.core;

import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

/**
 * Room's implementation of BonaEventDao over MWCDatabase. Writes run blocking in a transaction,
 * reads blocking and read-only.
 */
public final class BonaEventDao_Impl implements BonaEventDao {
    public final RoomDatabase __db;

    public BonaEventDao_Impl(RoomDatabase __db) {
        this.__db = __db;
    }

    @Override
    public void insert(BonaEventRow event) {
        // INSERT OR REPLACE makes a second insert with the same _id overwrite the stored row
        // instead of failing.
        DBUtil.performBlocking(__db, false, true, connection -> {
            SQLiteStatement statement = ((SQLiteConnection) connection).prepare(
                    "INSERT OR REPLACE INTO `bona_event` (`_id`,`current`,`downloadable`,`upcoming`) VALUES (?,?,?,?)");
            try {
                statement.bindLong(1, event.getEventIdValue());
                bindFlag(statement, 2, event.getCurrent());
                bindFlag(statement, 3, event.getDownloadable());
                bindFlag(statement, 4, event.getUpcoming());
                statement.step();
            } finally {
                statement.close();
            }
            return Unit.INSTANCE;
        });
    }

    /**
     * For example, TRUE binds 1, FALSE binds 0 and null binds SQL NULL.
     */
    private static void bindFlag(SQLiteStatement statement, int index, Boolean flag) {
        if (flag == null) {
            statement.bindNull(index);
        } else {
            statement.bindLong(index, flag ? 1L : 0L);
        }
    }

    @Override
    public List<BonaEventRow> getAll() {
        return DBUtil.performBlocking(__db, true, false, connection -> {
            SQLiteStatement statement = ((SQLiteConnection) connection).prepare(
                    "SELECT `_id`, `current`, `downloadable`, `upcoming` FROM `bona_event`");
            try {
                List<BonaEventRow> events = new ArrayList<>();
                while (statement.step()) {
                    // Columns are read by their position in the SELECT: 0 is _id, and 1 to 3 are
                    // the three flags.
                    events.add(new BonaEventRow(statement.getLong(0), readFlag(statement, 1), readFlag(statement, 2), readFlag(statement, 3)));
                }
                return events;
            } finally {
                statement.close();
            }
        });
    }

    /**
     * Any non-zero stored value reads as true; a NULL column reads as null, not as false.
     */
    private static Boolean readFlag(SQLiteStatement statement, int index) {
        return statement.isNull(index) ? null : statement.getLong(index) != 0;
    }

    @Override
    public void deleteByIds(List<Long> ids) {
        DBUtil.performBlocking(__db, false, true, connection -> {
            SQLiteStatement statement = ((SQLiteConnection) connection).prepare("DELETE FROM `bona_event` WHERE `_id` = ?");
            try {
                for (Long id : ids) {
                    statement.bindLong(1, id);
                    statement.step();
                    // reset lets the single prepared statement run again for the next id; an empty
                    // list deletes nothing, and a null element fails when it is unboxed to a long.
                    statement.reset();
                }
            } finally {
                statement.close();
            }
            return Unit.INSTANCE;
        });
    }
}
