package app.core;

import androidx.room.RoomDatabase;

import java.util.List;

/**
 * Room's implementation of SessionDao over MWCDatabase.
 */
public final class SessionDao_Impl implements SessionDao {
    public final RoomDatabase __db;

    public SessionDao_Impl(RoomDatabase __db) {
        this.__db = __db;
    }

    @Override
    public List sessionsForExhibitor(long exhibitorId, long eventId) {
        return DaoSupport.list(__db, "SELECT se.* FROM `session` se WHERE se.`bonaEventId` = ? AND se.`_id` IN "
                + "(SELECT `relatedId` FROM `exhibitor_session` WHERE `ownerId` = ?) ORDER BY se.`runningTimeFrom`, se.`nameEN`", statement -> {
                    statement.bindLong(1, eventId);
                    statement.bindLong(2, exhibitorId);
                }, DaoSupport::session);
    }
}
