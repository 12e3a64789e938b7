package app.core;

import androidx.room.RoomDatabase;

/**
 * Room's implementation of SelectionListener over campaign_cam_adv: links an advertisement to a campaign, or
 * removes the link.
 */
public final class SelectionListener_Impl implements SelectionListener {
    public final RoomDatabase __db;

    public SelectionListener_Impl(RoomDatabase __db) {
        this.__db = __db;
    }

    @Override
    public void onSelected(CampaignCamAdv campaign) {
        DaoSupport.write(__db, "INSERT OR REPLACE INTO `campaign_cam_adv` (`seqNo`,`ownerId`,`relatedId`) VALUES (?,?,?)", statement -> {
            statement.bindLong(1, campaign.getSeqNo());
            statement.bindLong(2, campaign.getOwnerId());
            statement.bindLong(3, campaign.getRelatedId());
        });
    }

    @Override
    public void onDeselected(CampaignCamAdv campaign) {
        DaoSupport.write(__db, "DELETE FROM `campaign_cam_adv` WHERE `ownerId` = ? AND `seqNo` = ?", statement -> {
            statement.bindLong(1, campaign.getOwnerId());
            statement.bindLong(2, campaign.getSeqNo());
        });
    }
}
