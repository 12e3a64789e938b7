/*
 * Keeps session_sponsor_premium in step through the ItemsCallback methods: onLoaded inserts or
 * replaces one row per SessionSponsorPremium, onChanged deletes the rows of every owner id in the
 * list, and onProgress deletes the rows of the single owner id it is handed.
 */
package app.core;

import androidx.room.RoomDatabase;

import java.util.List;

/**
 * Room's implementation of ItemsCallback over session_sponsor_premium: adds link rows, removes them by session
 * (owner) ids, or those of one session.
 */
public final class SessionSponsorPremiumDao implements ItemsCallback {
    public final RoomDatabase __db;

    public SessionSponsorPremiumDao(RoomDatabase __db) {
        this.__db = __db;
    }

    @Override
    public void onLoaded(List list) {
        DaoSupport.writeEach(__db, "INSERT OR REPLACE INTO `session_sponsor_premium` (`seqNo`,`ownerId`,`relatedId`) VALUES (?,?,?)",
                (List<SessionSponsorPremium>) list, (statement, item) -> {
                    statement.bindLong(1, item.getSeqNo());
                    statement.bindLong(2, item.getOwnerId());
                    statement.bindLong(3, item.getRelatedId());
                });
    }

    @Override
    public void onChanged(List list) {
        DaoSupport.write(__db, DaoSupport.in("DELETE FROM `session_sponsor_premium` WHERE `ownerId` IN ", list.size(), ""),
                DaoSupport.longs(list));
    }

    @Override
    public void onProgress(long progress) {
        // The long is bound as the ownerId, so every premium sponsor row of that one session is
        // removed.
        DaoSupport.write(__db, "DELETE FROM `session_sponsor_premium` WHERE `ownerId` = ?", statement -> statement.bindLong(1, progress));
    }
}
