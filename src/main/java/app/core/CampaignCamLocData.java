/*
 * Immutable pair of a CampaignCamLocEntity and its CampaignLocation. Both are required non-null at
 * construction, and equality, hashing and toString cover both, though only the entity has a
 * getter.
 */
package app.core;

public final class CampaignCamLocData {
    public final CampaignCamLocEntity campaignCamLocEntity;
    public final CampaignLocation campaignLocationEntity;

    /**
     * Both checks throw on null, which is what lets hashCode call hashCode on each field without a
     * null guard.
     */
    public CampaignCamLocData(CampaignCamLocEntity campaignCamLocEntity, CampaignLocation campaignLocationEntity) {
        Intrinsics.checkNotNullParameter(campaignCamLocEntity, "campaignCamLocEntity");
        Intrinsics.checkNotNullParameter(campaignLocationEntity, "campaignLocationEntity");
        this.campaignCamLocEntity = campaignCamLocEntity;
        this.campaignLocationEntity = campaignLocationEntity;
    }

    public final CampaignCamLocEntity getCampaignCamLocEntity() {
        return this.campaignCamLocEntity;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof CampaignCamLocData)) {
            return false;
        }
        CampaignCamLocData that = (CampaignCamLocData) other;
        if (!Intrinsics.areEqual(this.campaignCamLocEntity, that.campaignCamLocEntity)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.campaignLocationEntity, that.campaignLocationEntity)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Order matters: entity hash 2 and location hash 5 give 2 × 31 + 5 = 67, while swapping
        // the two values gives 5 × 31 + 2 = 157.
        int result = (this.campaignCamLocEntity.hashCode() * 31) + this.campaignLocationEntity.hashCode();
        return result;
    }

    @Override
    public String toString() {
        return "CampaignCamLocData(campaignCamLocEntity=" + this.campaignCamLocEntity + ", campaignLocationEntity=" + this.campaignLocationEntity + ")";
    }
}
