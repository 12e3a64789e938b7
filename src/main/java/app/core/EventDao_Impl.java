/*
 * Each method runs one fixed SQL statement on bona_event through DaoSupport helpers: ROW turns a
 * result row into a BonaEventRow, and BIND fills the insert's four placeholders. Reads return
 * lists or a single row, while observeCount and observeAll return flows registered on the
 * bona_event table. Writes replace rows by _id. Which event is current is kept as a flag on every
 * row and rewritten in one UPDATE by setLast.
 */
package app.core;

import androidx.room.RoomDatabase;
import androidx.sqlite.SQLiteStatement;

import java.util.List;

import kotlinx.coroutines.flow.Flow;

/**
 * Room's implementation of EventDao over bona_event: the events the app knows, which are downloadable, which are
 * upcoming and which one is current (the last one set).
 */
public final class EventDao_Impl implements EventDao {
    /**
     * OR REPLACE makes inserting an existing _id overwrite that row instead of failing, so insert
     * also serves as an update.
     */
    private static final String INSERT = "INSERT OR REPLACE INTO `bona_event` (`_id`,`current`,`downloadable`,`upcoming`) VALUES (?,?,?,?)";
    private static final DaoSupport.Reader<BonaEventRow> ROW = s -> new BonaEventRow(DaoSupport.num(s, "_id"),
            DaoSupport.optFlag(s, "current"), DaoSupport.optFlag(s, "downloadable"), DaoSupport.optFlag(s, "upcoming"));
    /**
     * Placeholder indexes are 1-based and follow the column order in INSERT.
     */
    private static final DaoSupport.ItemBinder<BonaEventRow> BIND = (statement, event) -> {
        statement.bindLong(1, event.getEventIdValue());
        DaoSupport.bindFlag(statement, 2, event.getCurrent());
        DaoSupport.bindFlag(statement, 3, event.getDownloadable());
        DaoSupport.bindFlag(statement, 4, event.getUpcoming());
    };

    public final RoomDatabase __db;

    public EventDao_Impl(RoomDatabase __db) {
        this.__db = __db;
    }

    @Override
    public void deleteAll() {
        DaoSupport.write(__db, "DELETE FROM `bona_event`", DaoSupport.NONE);
    }

    @Override
    public List getPending() {
        return DaoSupport.list(__db, "SELECT * FROM `bona_event` WHERE `upcoming` = 1", DaoSupport.NONE, ROW);
    }

    @Override
    public List getEvents() {
        return DaoSupport.list(__db, "SELECT * FROM `bona_event` WHERE `downloadable` = 1", DaoSupport.NONE, ROW);
    }

    @Override
    public List getAll() {
        return DaoSupport.list(__db, "SELECT * FROM `bona_event`", DaoSupport.NONE, ROW);
    }

    @Override
    public void insert(List events) {
        DaoSupport.writeEach(__db, INSERT, (List<BonaEventRow>) events, BIND);
    }

    @Override
    public void insertAll(List events) {
        // Runs the same statement as insert, so rows with a matching _id are replaced.
        insert(events);
    }

    @Override
    public void deleteOlderThan(long before) {
        // Strict less-than: the row whose _id equals before is kept.
        DaoSupport.write(__db, "DELETE FROM `bona_event` WHERE `_id` < ?", statement -> statement.bindLong(1, before));
    }

    @Override
    public void setLast(BonaEventRow event) {
        // One statement sets current on every row to the result of comparing its _id with the
        // given id, so only the matching row becomes 1 and all others 0; for example, ids 3, 5 and
        // 7 with setLast(5) give 0, 1, 0. If no row has that id, no row is current afterwards.
        DaoSupport.write(__db, "UPDATE `bona_event` SET `current` = (`_id` = ?)", statement -> statement.bindLong(1, event.getEventIdValue()));
    }

    @Override
    public BonaEventRow getLast() {
        // After setLast at most one row is flagged, so LIMIT 1 only guards the read.
        return DaoSupport.first(__db, "SELECT * FROM `bona_event` WHERE `current` = 1 LIMIT 1", DaoSupport.NONE, ROW);
    }

    @Override
    public Flow observeCount() {
        // Naming the table registers the flow on bona_event; the COUNT(*) value is read as a
        // number and narrowed to int.
        return DaoSupport.flow(__db, new String[]{"bona_event"}, "SELECT COUNT(*) AS `count` FROM `bona_event`", DaoSupport.NONE,
                s -> (int) DaoSupport.num(s, "count"));
    }

    @Override
    public Flow observeAll() {
        return DaoSupport.flow(__db, new String[]{"bona_event"}, "SELECT * FROM `bona_event`", DaoSupport.NONE, ROW);
    }
}
