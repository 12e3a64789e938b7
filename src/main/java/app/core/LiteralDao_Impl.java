/*
 * Maps LiteralRecord to and from app_literal rows through DaoSupport. onResult writes each item
 * with one prepared insert, and the two queries read the rows for one bonaEventId or a set of
 * them, each turned into a LiteralRecord by ROW.
 */
package app.core;

import androidx.room.RoomDatabase;
import androidx.room.util.StringUtil;

import java.util.List;

/**
 * Room's implementation of LiteralDao over app_literal: stores the literals it is given.
 */
public final class LiteralDao_Impl implements LiteralDao {
    /**
     * Reads the columns by name and passes them in LiteralRecord's constructor order: _id,
     * literalKey, locale, literalValue, device, bonaEventId.
     */
    private static final DaoSupport.Reader<LiteralRecord> ROW = s -> new LiteralRecord(DaoSupport.num(s, "_id"), DaoSupport.text(s, "literalKey"),
            DaoSupport.text(s, "locale"), DaoSupport.text(s, "literalValue"), DaoSupport.text(s, "device"), DaoSupport.num(s, "bonaEventId"));

    public final RoomDatabase __db;

    public LiteralDao_Impl(RoomDatabase __db) {
        this.__db = __db;
    }

    @Override
    public void onResult(List items) {
        // INSERT OR REPLACE replaces a stored row that clashes on a key instead of failing. Every
        // item must be a LiteralRecord, because the raw list is cast unchecked and a wrong element
        // fails only when the binder reads it.
        DaoSupport.writeEach(__db, "INSERT OR REPLACE INTO `app_literal` (`_id`,`literalKey`,`locale`,`literalValue`,`device`,`bonaEventId`) "
                + "VALUES (?,?,?,?,?,?)", (List<LiteralRecord>) items, (statement, item) -> {
                    statement.bindLong(1, item.getId());
                    statement.bindText(2, item.getLiteralKey());
                    statement.bindText(3, item.getLocale());
                    statement.bindText(4, item.getLiteralValue());
                    statement.bindText(5, item.getDevice());
                    statement.bindLong(6, item.getBonaEventId());
                });
    }

    @Override
    public List getByEventId(long eventId) {
        return DaoSupport.list(__db, "SELECT * FROM `app_literal` WHERE `bonaEventId` = ?", statement -> statement.bindLong(1, eventId), ROW);
    }

    @Override
    public List getByEventIds(List eventIds) {
        // One placeholder is added per id, so three ids give IN (?,?,?), bound in list order from
        // index 1. Each element must be a Number; an empty list adds no placeholders and binds
        // nothing.
        StringBuilder sql = new StringBuilder("SELECT * FROM `app_literal` WHERE `bonaEventId` IN (");
        StringUtil.appendPlaceholders(sql, eventIds.size());
        sql.append(")");
        return DaoSupport.list(__db, sql.toString(), statement -> {
            int index = 1;
            for (Object id : eventIds) {
                statement.bindLong(index++, ((Number) id).longValue());
            }
        }, ROW);
    }
}
