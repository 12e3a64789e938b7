/*
 * Reads return AdvertisementEntity, while insertAll takes CampaignAdvertisementEntity rows.
 */
package app.core;

import java.util.List;
import kotlinx.coroutines.flow.Flow;

/**
 * Data access of CampaignAdvertisementDao.
 */
public interface CampaignAdvertisementQueries {
    /**
     * The event id is a nullable Long here but a plain long in observeFixedSponsors.
     */
    Flow<List<AdvertisementEntity>> observeCampaigns(String linkScreen, Long bonaEventId);

    void deleteByIds(List<Long> ids);

    void insertAll(List<CampaignAdvertisementEntity> list);

    List<AdvertisementEntity> getCampaigns(String linkScreen, Long bonaEventId);

    Flow<List<AdvertisementEntity>> observeFixedSponsors(long bonaEventId);
}
