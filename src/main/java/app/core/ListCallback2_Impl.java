package app.core;

import androidx.room.RoomDatabase;

import java.util.List;

/**
 * Room's implementation of ListCallback2 over app_literal: stores the literals it is given.
 */
public final class ListCallback2_Impl implements ListCallback2 {
    public final RoomDatabase __db;

    public ListCallback2_Impl(RoomDatabase __db) {
        this.__db = __db;
    }

    @Override
    public void onResult(List items) {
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
}
