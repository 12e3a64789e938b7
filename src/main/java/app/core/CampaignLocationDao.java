/*
 * Writes campaign locations in bulk, or deletes them by id.
 */
package app.core;

import java.util.List;

/**
 * Data access of CampaignLocationDao.
 */
public interface CampaignLocationDao {
    void insertAll(List<CampaignLocation> campaignLocations);

    void deleteByIds(List<Long> ids);
}
