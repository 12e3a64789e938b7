/*
 * Serializable link record that pairs an owner id with a related id under a sequence number and
 * can also carry the resolved Campaign and CampaignAdvertisementEntity objects. The constructor
 * sets only the three numbers, and the two object fields stay null until their setters run.
 * Nothing here checks that those objects match ownerId or relatedId.
 */
package com.garvivan.mwcapp.domainentities.entities;

import androidx.annotation.NonNull;

import app.core.CampaignAdvertisementEntity;

import java.io.Serializable;

public class RelCampaignCampaignAdvertisement implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * All three ids are primitive longs, so they default to 0 after the empty constructor and can
     * never be null.
     */
    @NonNull
    private long seqNo;

    @NonNull
    private long ownerId;

    @NonNull
    private long relatedId;

    private Campaign campaign;

    private CampaignAdvertisementEntity campaignAdvertisement;


    public RelCampaignCampaignAdvertisement(long seqNo, long ownerId,
                                            long relatedId) {
        this.seqNo = seqNo;
        this.ownerId = ownerId;
        this.relatedId = relatedId;
    }

    public RelCampaignCampaignAdvertisement() {
    }

    public Campaign getCampaign() {
        return campaign;
    }

    public CampaignAdvertisementEntity getCampaignAdvertisement() {
        return campaignAdvertisement;
    }

    public long getOwnerId() {
        return ownerId;
    }

    public long getRelatedId() {
        return relatedId;
    }

    public long getSeqNo() {
        return seqNo;
    }

    public void setCampaign(Campaign campaign) {
        this.campaign = campaign;
    }

    public void setCampaignAdvertisement(CampaignAdvertisementEntity campaignAdvertisement) {
        this.campaignAdvertisement = campaignAdvertisement;
    }

    public void setOwnerId(long ownerId) {
        this.ownerId = ownerId;
    }

    public void setRelatedId(long relatedId) {
        this.relatedId = relatedId;
    }

    public void setSeqNo(long seqNo) {
        this.seqNo = seqNo;
    }
}
