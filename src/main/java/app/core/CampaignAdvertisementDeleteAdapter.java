/*
 * Supplies the single-row DELETE by _id that Room's delete adapter runs for each entity, binding
 * the entity's id to the only placeholder; bind just forwards to bindEntity.
 */
package app.core;

import androidx.room.EntityDeleteOrUpdateAdapter;
import androidx.sqlite.SQLiteStatement;

public final class CampaignAdvertisementDeleteAdapter extends EntityDeleteOrUpdateAdapter<CampaignAdvertisementEntity> {
    @Override // androidx.room.EntityDeleteOrUpdateAdapter
    public String createQuery() {
        return "DELETE FROM `campaign_advertisement` WHERE `_id` = ?";
    }

    @Override // androidx.room.EntityDeleteOrUpdateAdapter
    public void bind(SQLiteStatement sQLiteStatement, CampaignAdvertisementEntity campaignAdvertisementEntity) {
        bindEntity(sQLiteStatement, campaignAdvertisementEntity);
    }

    public void bindEntity(SQLiteStatement sQLiteStatement, CampaignAdvertisementEntity campaignAdvertisementEntity) {
        // Only the id is read, so the other fields play no part in choosing the row.
        sQLiteStatement.bindLong(1, campaignAdvertisementEntity.getId());
    }
}
