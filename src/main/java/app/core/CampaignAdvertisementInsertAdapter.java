/*
 * Maps an advertisement entity onto an INSERT OR REPLACE into campaign_advertisement, binding _id,
 * image, bckColor, link and name in that order; bind forwards to bindEntity.
 */
package app.core;

import androidx.room.EntityInsertAdapter;
import androidx.sqlite.SQLiteStatement;

public final class CampaignAdvertisementInsertAdapter extends EntityInsertAdapter<CampaignAdvertisementEntity> {
    @Override // androidx.room.EntityInsertAdapter
    public String createQuery() {
        // OR REPLACE means an entity whose _id already exists overwrites that row instead of
        // failing the insert.
        return "INSERT OR REPLACE INTO `campaign_advertisement` (`_id`,`image`,`bckColor`,`link`,`name`) VALUES (?,?,?,?,?)";
    }

    @Override // androidx.room.EntityInsertAdapter
    public void bind(SQLiteStatement sQLiteStatement, CampaignAdvertisementEntity campaignAdvertisementEntity) {
        bindEntity(sQLiteStatement, campaignAdvertisementEntity);
    }

    /**
     * Indexes 1 to 5 follow the column list in createQuery, so reordering one requires reordering
     * the other. Each absent string is bound as NULL; for example, an entity with no link stores
     * NULL in the link column.
     */
    public void bindEntity(SQLiteStatement sQLiteStatement, CampaignAdvertisementEntity campaignAdvertisementEntity) {
        sQLiteStatement.bindLong(1, campaignAdvertisementEntity.getId());
        String image = campaignAdvertisementEntity.getImage();
        if (image == null) {
            sQLiteStatement.bindNull(2);
        } else {
            sQLiteStatement.bindText(2, image);
        }
        String bckColor = campaignAdvertisementEntity.getBckColor();
        if (bckColor == null) {
            sQLiteStatement.bindNull(3);
        } else {
            sQLiteStatement.bindText(3, bckColor);
        }
        String link = campaignAdvertisementEntity.getLink();
        if (link == null) {
            sQLiteStatement.bindNull(4);
        } else {
            sQLiteStatement.bindText(4, link);
        }
        String name = campaignAdvertisementEntity.getName();
        if (name == null) {
            sQLiteStatement.bindNull(5);
        } else {
            sQLiteStatement.bindText(5, name);
        }
    }
}
