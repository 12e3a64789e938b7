/*
 * Holds one link between a Campaign and a CampaignLocation as three long ids plus optional
 * references to both objects. The ids and the references are independent of each other: setting
 * campaign or campaignLocation does not change ownerId or relatedId, so callers must keep the two
 * in step themselves.
 */
package com.garvivan.mwcapp.domainentities.entities;

import androidx.annotation.NonNull;

import java.io.Serializable;

public class RelCampaignCampaignLocation implements Serializable {

    /**
     * Explicit serialization version. Serializing an instance also writes campaign and
     * campaignLocation when they are set, so those objects must be serializable too.
     */
    private static final long serialVersionUID = 1L;
    @NonNull
    private long seqNo;
    @NonNull
    private long ownerId;
    @NonNull
    private long relatedId;
    private Campaign campaign;
    private CampaignLocation campaignLocation;

    public RelCampaignCampaignLocation(long seqNo, long ownerId, long relatedId) {
        this.seqNo = seqNo;
        this.ownerId = ownerId;
        this.relatedId = relatedId;
    }

    public RelCampaignCampaignLocation() {
    }

    public Campaign getCampaign() {
        return campaign;
    }

    public CampaignLocation getCampaignLocation() {
        return campaignLocation;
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

    public void setCampaignLocation(CampaignLocation campaignLocation) {
        this.campaignLocation = campaignLocation;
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
