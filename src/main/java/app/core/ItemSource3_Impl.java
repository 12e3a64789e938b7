/*
 * Reads quotes through DaoSupport.list. The join keeps the quote rows linked to the given owner id
 * and orders them by the link's seqNo, and each row becomes a QuoteEntity.
 */
package app.core;

import androidx.room.RoomDatabase;

import java.util.List;

/**
 * Room's implementation of ItemSource3 over session_quote and quote: a session's quotes in their order.
 */
public final class ItemSource3_Impl implements ItemSource3 {
    public final RoomDatabase __db;

    public ItemSource3_Impl(RoomDatabase __db) {
        this.__db = __db;
    }

    @Override
    public List getItems(long message) {
        // message is bound as session_quote.ownerId; bonaEventId is read with optInt, the other
        // columns as numbers or text.
        return DaoSupport.list(__db, "SELECT q.* FROM `quote` q INNER JOIN `session_quote` sq ON sq.`relatedId` = q.`_id` "
                + "WHERE sq.`ownerId` = ? ORDER BY sq.`seqNo`", statement -> statement.bindLong(1, message),
                s -> new QuoteEntity(DaoSupport.num(s, "_id"), DaoSupport.text(s, "titleEN"), DaoSupport.text(s, "descriptionEN"),
                        DaoSupport.text(s, "pictureUrl"), DaoSupport.text(s, "videoUrl"), DaoSupport.optInt(s, "bonaEventId")));
    }
}
