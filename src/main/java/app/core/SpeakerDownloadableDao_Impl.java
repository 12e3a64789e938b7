/*
 * Writes the speaker_downloadable link table through the shared RoomDatabase. Each callback turns
 * its list into one DaoSupport statement: two delete rows whose column matches the list's ids, and
 * one inserts a row per item.
 */
package app.core;

import androidx.room.RoomDatabase;

import java.util.List;

/**
 * Room's implementation of SpeakerDownloadableDao over speaker_downloadable: adds link rows, removes them by speaker (owner)
 * ids or by downloadable (related) ids.
 */
public final class SpeakerDownloadableDao_Impl implements SpeakerDownloadableDao {
    public final RoomDatabase __db;

    public SpeakerDownloadableDao_Impl(RoomDatabase __db) {
        this.__db = __db;
    }

    @Override
    public void onItemsChanged(List matchState) {
        // Drops every link pointing at the given downloadables, whichever speaker owns them; the
        // list's size and its ids go to DaoSupport together.
        DaoSupport.write(__db, DaoSupport.in("DELETE FROM `speaker_downloadable` WHERE `relatedId` IN ", matchState.size(), ""),
                DaoSupport.longs(matchState));
    }

    @Override
    public void onItemsRemoved(List postRemove) {
        // Drops every link of the given speakers, whatever they point at.
        DaoSupport.write(__db, DaoSupport.in("DELETE FROM `speaker_downloadable` WHERE `ownerId` IN ", postRemove.size(), ""),
                DaoSupport.longs(postRemove));
    }

    @Override
    public void onItemsAdded(List fileState) {
        // Items must be SpeakerDownloadable (unchecked cast); a row clashing with an existing one
        // on a unique key replaces it.
        DaoSupport.writeEach(__db, "INSERT OR REPLACE INTO `speaker_downloadable` (`seqNo`,`ownerId`,`relatedId`) VALUES (?,?,?)",
                (List<SpeakerDownloadable>) fileState, (statement, item) -> {
                    statement.bindLong(1, item.getSeqNo());
                    statement.bindLong(2, item.getOwnerId());
                    statement.bindLong(3, item.getRelatedId());
                });
    }
}
