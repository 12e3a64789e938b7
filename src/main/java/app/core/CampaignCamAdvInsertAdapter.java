/*
 * Supplies Room with the insert-or-replace statement for campaign_cam_adv and binds a
 * CampaignCamAdv's three numeric fields into it.
 */
package app.core;

import androidx.room.EntityInsertAdapter;
import androidx.sqlite.SQLiteStatement;

public final class CampaignCamAdvInsertAdapter extends EntityInsertAdapter {
   public void bindEntity(SQLiteStatement statement, CampaignCamAdv entity) {
      // Bind order must match the column list in createQuery: seqNo, ownerId, relatedId.
      statement.bindLong(1, entity.getSeqNo());
      statement.bindLong(2, entity.getOwnerId());
      statement.bindLong(3, entity.getRelatedId());
   }

   @Override
   public void bind(SQLiteStatement statement, Object entity) {
      this.bindEntity(statement, (CampaignCamAdv) entity);
   }

   @Override
   public String createQuery() {
      // OR REPLACE swaps out a conflicting row instead of failing.
      return "INSERT OR REPLACE INTO `campaign_cam_adv` (`seqNo`,`ownerId`,`relatedId`) VALUES (?,?,?)";
   }
}
