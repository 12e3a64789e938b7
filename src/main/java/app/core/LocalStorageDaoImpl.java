/*
 * Reads and writes highlight rows on the given RoomDatabase through DaoSupport helpers. The binder
 * (bind) and the column list COLUMNS share one order, positions 1 to 10, so the insert and update
 * statements line up with it. All three reads share OF_EVENT, which filters by event id and sorts
 * by ordering: observeById streams the result, getAllById returns it as a list, and
 * seekOldestLocalStorage takes its first row.
 */
package app.core;

import androidx.room.RoomDatabase;
import androidx.sqlite.SQLiteStatement;

import java.util.List;

import kotlinx.coroutines.flow.Flow;

/**
 * Room's implementation of LocalStorageDao over highlight: an event's highlights in their order (the ids the reads
 * take are event ids; deleteById takes a highlight's own id).
 */
public final class LocalStorageDaoImpl implements LocalStorageDao {
    /**
     * The column order must match bind's positions 1 to 10, so changing one means changing the
     * other.
     */
    private static final String COLUMNS = "`_id`,`bonaEventId`,`title`,`description`,`backgroundImage`,`linkUrl`,`code`,`ordering`,`textBackgroundColor`,`active`";
    private static final String OF_EVENT = "SELECT * FROM `highlight` WHERE `bonaEventId` = ? ORDER BY `ordering`";
    /**
     * Maps a row by column name, so it does not depend on the order in COLUMNS.
     */
    private static final DaoSupport.Reader<HighlightEntity> ROW = s -> new HighlightEntity(DaoSupport.num(s, "_id"),
            DaoSupport.optLong(s, "bonaEventId"), DaoSupport.text(s, "title"), DaoSupport.text(s, "description"),
            DaoSupport.text(s, "backgroundImage"), DaoSupport.text(s, "linkUrl"), DaoSupport.text(s, "code"), DaoSupport.num(s, "ordering"),
            DaoSupport.text(s, "textBackgroundColor"), DaoSupport.num(s, "active"));

    public final RoomDatabase __db;

    public LocalStorageDaoImpl(RoomDatabase __db) {
        this.__db = __db;
    }

    private static void bind(SQLiteStatement statement, HighlightEntity item) {
        statement.bindLong(1, item.getId());
        // bonaEventId is bound through DaoSupport's helper, matching how ROW reads it back with
        // optLong.
        DaoSupport.bindLong(statement, 2, item.getBonaEventId());
        statement.bindText(3, item.getTitle());
        statement.bindText(4, item.getDescription());
        statement.bindText(5, item.getBackgroundImage());
        statement.bindText(6, item.getLinkUrl());
        statement.bindText(7, item.getCode());
        statement.bindLong(8, item.getOrdering());
        statement.bindText(9, item.getTextBackgroundColor());
        statement.bindLong(10, item.getActive());
    }

    @Override
    public Flow observeById(long id) {
        // Watches the highlight table and binds the event id to OF_EVENT's single parameter.
        return DaoSupport.flow(__db, new String[]{"highlight"}, OF_EVENT, statement -> statement.bindLong(1, id), ROW);
    }

    @Override
    public void insertAll(List list) {
        // INSERT OR REPLACE overwrites a row whose _id already exists instead of rejecting it.
        DaoSupport.writeEach(__db, "INSERT OR REPLACE INTO `highlight` (" + COLUMNS + ") VALUES (?,?,?,?,?,?,?,?,?,?)",
                (List<HighlightEntity>) list, LocalStorageDaoImpl::bind);
    }

    @Override
    public void updateAll(List list) {
        // The SET list reuses bind for parameters 1 to 10, so the WHERE key is parameter 11; the
        // row's own id is bound both as the new _id and as the key.
        DaoSupport.writeEach(__db, "UPDATE `highlight` SET `_id` = ?,`bonaEventId` = ?,`title` = ?,`description` = ?,`backgroundImage` = ?,"
                + "`linkUrl` = ?,`code` = ?,`ordering` = ?,`textBackgroundColor` = ?,`active` = ? WHERE `_id` = ?", (List<HighlightEntity>) list,
                (statement, item) -> {
                    bind(statement, item);
                    statement.bindLong(11, item.getId());
                });
    }

    @Override
    public void deleteById(long id) {
        DaoSupport.write(__db, "DELETE FROM `highlight` WHERE `_id` = ?", statement -> statement.bindLong(1, id));
    }

    @Override
    public HighlightEntity seekOldestLocalStorage(long id) {
        // LIMIT 1 over OF_EVENT's sort yields the event's highlight with the lowest ordering.
        return DaoSupport.first(__db, OF_EVENT + " LIMIT 1", statement -> statement.bindLong(1, id), ROW);
    }

    @Override
    public List getAllById(long id) {
        return DaoSupport.list(__db, OF_EVENT, statement -> statement.bindLong(1, id), ROW);
    }
}
