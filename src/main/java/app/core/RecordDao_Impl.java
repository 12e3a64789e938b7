/*
 * RecordDao over the message table via DaoSupport helpers. INSERT and bind share one column order
 * for single and bulk upserts, and ROW maps rows back to MessageEntity. getById, observeById,
 * observeByIdSingle and findById all return byId unchanged. Every read returns a list, an entity,
 * a string or a count, none a stream; list queries sort by modifiedDate, descending except in
 * getPage.
 */
package app.core;

import androidx.room.RoomDatabase;
import androidx.sqlite.SQLiteStatement;

import java.util.List;

/**
 * Room's implementation of RecordDao over message: the messages between visitors and exhibitors, newest first where
 * an order is given.
 */
public final class RecordDao_Impl implements RecordDao {
    /**
     * The column order fixes the placeholder positions bind fills, 1 to 11; OR REPLACE replaces a
     * clashing row instead of failing.
     */
    private static final String INSERT = "INSERT OR REPLACE INTO `message` (`_id`,`body`,`subject`,`type`,`toVisitor`,`fromVisitor`,"
            + "`toExhibitor`,`fromExhibitor`,`readByFrom`,`readByTo`,`modifiedDate`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
    private static final String BY_ID = "SELECT * FROM `message` WHERE `_id` = ?";
    /**
     * type, the visitor and exhibitor ids and the two read markers are read as nullable; _id and
     * modifiedDate are read as plain numbers.
     */
    private static final DaoSupport.Reader<MessageEntity> ROW = s -> new MessageEntity(DaoSupport.num(s, "_id"), DaoSupport.text(s, "body"),
            DaoSupport.text(s, "subject"), DaoSupport.optInt(s, "type"), DaoSupport.optLong(s, "toVisitor"), DaoSupport.optLong(s, "fromVisitor"),
            DaoSupport.optLong(s, "toExhibitor"), DaoSupport.optLong(s, "fromExhibitor"), DaoSupport.optLong(s, "readByFrom"),
            DaoSupport.optLong(s, "readByTo"), DaoSupport.num(s, "modifiedDate"));

    public final RoomDatabase __db;

    public RecordDao_Impl(RoomDatabase __db) {
        this.__db = __db;
    }

    /**
     * Shared by insert and insertAll so both write identical rows; DaoSupport.bindLong handles the
     * nullable fields, statement.bindLong only _id and modifiedDate.
     */
    private static void bind(SQLiteStatement statement, MessageEntity item) {
        statement.bindLong(1, item.getId());
        DaoSupport.bindText(statement, 2, item.getBody());
        DaoSupport.bindText(statement, 3, item.getSubject());
        DaoSupport.bindLong(statement, 4, item.getType());
        DaoSupport.bindLong(statement, 5, item.getToVisitor());
        DaoSupport.bindLong(statement, 6, item.getFromVisitor());
        DaoSupport.bindLong(statement, 7, item.getToExhibitor());
        DaoSupport.bindLong(statement, 8, item.getFromExhibitor());
        DaoSupport.bindLong(statement, 9, item.getReadByFrom());
        DaoSupport.bindLong(statement, 10, item.getReadByTo());
        statement.bindLong(11, item.getModifiedDate());
    }

    private MessageEntity byId(long id) {
        return DaoSupport.first(__db, BY_ID, statement -> statement.bindLong(1, id), ROW);
    }

    @Override
    public void insert(MessageEntity item) {
        DaoSupport.write(__db, INSERT, statement -> bind(statement, item));
    }

    @Override
    public void insertAll(List items) {
        DaoSupport.writeEach(__db, INSERT, (List<MessageEntity>) items, RecordDao_Impl::bind);
    }

    /** Deletes the messages sent to or by the given exhibitors. */
    @Override
    public void deleteList(List items) {
        // The same ids fill two IN lists, so for n ids the statement has 2n placeholders: for ids
        // [5, 9], four.
        String sql = DaoSupport.in("DELETE FROM `message` WHERE `toExhibitor` IN ", items.size(), "")
                + DaoSupport.in(" OR `fromExhibitor` IN ", items.size(), "");
        // The inner call binds the ids from position 1 and returns the position the outer call
        // starts at, so the same ids are bound a second time for fromExhibitor.
        DaoSupport.write(__db, sql, statement -> DaoSupport.bindLongs(statement, DaoSupport.bindLongs(statement, 1, items), items));
    }

    @Override
    public List getAll() {
        return DaoSupport.list(__db, "SELECT * FROM `message` ORDER BY `modifiedDate` DESC", DaoSupport.NONE, ROW);
    }

    @Override
    public List getPageDescending(int limit, int offset, int nothing) {
        // LIMIT/OFFSET paging, newest first: limit 20 with offset 40 gives the third page of
        // twenty.
        return DaoSupport.list(__db, "SELECT * FROM `message` ORDER BY `modifiedDate` DESC LIMIT ? OFFSET ?", statement -> {
            statement.bindLong(1, limit);
            statement.bindLong(2, offset);
        }, ROW);
    }

    @Override
    public List getPage(int limit, int offset, int nothing) {
        // Oldest first; rows with equal modifiedDate have no fixed relative order, so consecutive
        // pages can repeat or skip such rows.
        return DaoSupport.list(__db, "SELECT * FROM `message` ORDER BY `modifiedDate` LIMIT ? OFFSET ?", statement -> {
            statement.bindLong(1, limit);
            statement.bindLong(2, offset);
        }, ROW);
    }

    @Override
    public void deleteAll() {
        DaoSupport.write(__db, "DELETE FROM `message`", DaoSupport.NONE);
    }

    @Override
    public MessageEntity getById(long id) {
        return byId(id);
    }

    @Override
    public String getStringById(long id) {
        // Only the body text is returned, or null when byId finds no message.
        MessageEntity message = byId(id);
        return message == null ? null : message.getBody();
    }

    @Override
    public void deleteById(long id) {
        DaoSupport.write(__db, "DELETE FROM `message` WHERE `_id` = ?", statement -> statement.bindLong(1, id));
    }

    @Override
    public MessageEntity observeById(long id) {
        return byId(id);
    }

    @Override
    public int countById(long id) {
        // COUNT(*) yields one row even when nothing matches, so this gives 0 rather than no
        // result.
        return DaoSupport.first(__db, "SELECT COUNT(*) AS `count` FROM `message` WHERE `_id` = ?", statement -> statement.bindLong(1, id),
                s -> (int) DaoSupport.num(s, "count"));
    }

    @Override
    public MessageEntity observeByIdSingle(long id) {
        return byId(id);
    }

    @Override
    public MessageEntity findById(long id) {
        return byId(id);
    }

    /** The messages sent to a visitor. */
    @Override
    public List getChildren(long postIds) {
        return DaoSupport.list(__db, "SELECT * FROM `message` WHERE `toVisitor` = ? ORDER BY `modifiedDate` DESC",
                statement -> statement.bindLong(1, postIds), ROW);
    }

    /** The messages a visitor sent. */
    @Override
    public List getParentMessages(long root) {
        return DaoSupport.list(__db, "SELECT * FROM `message` WHERE `fromVisitor` = ? ORDER BY `modifiedDate` DESC",
                statement -> statement.bindLong(1, root), ROW);
    }

    /** Marks the given messages as read by the visitor id. */
    @Override
    public void updateMessages(long id, List messages) {
        // The reader id takes placeholder 1, so the message ids are bound from 2: for messages [3,
        // 4] the values are id, 3, 4.
        DaoSupport.write(__db, DaoSupport.in("UPDATE `message` SET `readByTo` = ? WHERE `_id` IN ", messages.size(), ""), statement -> {
            statement.bindLong(1, id);
            DaoSupport.bindLongs(statement, 2, messages);
        });
    }

    @Override
    public long getCount() {
        return DaoSupport.first(__db, "SELECT COUNT(*) AS `count` FROM `message`", DaoSupport.NONE, s -> DaoSupport.num(s, "count"));
    }
}
