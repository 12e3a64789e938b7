package app.core;

/**
 * Data access of CampaignCamAdvDao.
 */
public interface CampaignCamAdvDao {
    void delete(CampaignCamAdv campaignCamAdv);

    void insert(CampaignCamAdv campaignCamAdv);
}
