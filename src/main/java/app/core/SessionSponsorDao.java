/*
 * Writes and deletes session_sponsor link rows through Room as the BatchListener callbacks fire:
 * onAdded inserts or replaces one row per SessionSponsorEntity, binding its four getters to the
 * four columns in order, and onRemoved deletes every row whose ownerId is in the given list.
 */
package app.core;

import androidx.room.RoomDatabase;

import java.util.List;

/**
 * Room's implementation of BatchListener over session_sponsor: adds link rows, removes them by session (owner) ids.
 */
public final class SessionSponsorDao implements BatchListener {
    public final RoomDatabase __db;

    public SessionSponsorDao(RoomDatabase __db) {
        this.__db = __db;
    }

    @Override
    public void onAdded(List results) {
        DaoSupport.writeEach(__db, "INSERT OR REPLACE INTO `session_sponsor` (`seqNo`,`ownerId`,`relatedId`,`sponsorType`) VALUES (?,?,?,?)",
                (List<SessionSponsorEntity>) results, (statement, item) -> {
                    statement.bindLong(1, item.getSeqNo());
                    statement.bindLong(2, item.getOwnerId());
                    statement.bindLong(3, item.getRelatedId());
                    statement.bindText(4, item.getSponsorType());
                });
    }

    @Override
    public void onRemoved(List results) {
        // The list holds owner ids, one IN marker each.
        DaoSupport.write(__db, DaoSupport.in("DELETE FROM `session_sponsor` WHERE `ownerId` IN ", results.size(), ""), DaoSupport.longs(results));
    }
}
