/*
 * Holds the fields of one advertisement record (ids, names, image and link URLs, a background
 * color and image dimensions) as a value object. Equality, hashing and toString cover all eight
 * fields. The masked constructor fills in defaults for any field whose bit is set, and the
 * no-argument constructor uses it to build an all-default record.
 */
package app.core;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class AdvertisementEntity {
    public final String advertisementName;
    public final String backgroundColor;
    public final String campaignName;
    /**
     * Only id is non-final, so it can be reassigned after construction; equals and hashCode read
     * it, so changing it while the object sits in a hash-based collection changes its hash.
     */
    public long id;
    public final long imageHeight;
    public final String imageUrl;
    public final long imageWidth;
    public final String linkUrl;

    public AdvertisementEntity() {
        // Mask 255 sets all eight low bits, so every argument passed here is ignored and replaced
        // by its default: id and both image sizes become 0L and the five strings become null.
        this(0L, null, null, null, null, null, 0L, 0L, 255, null);
    }

    public AdvertisementEntity(long id, String campaignName, String advertisementName, String imageUrl, String backgroundColor, String linkUrl, long imageWidth, long imageHeight) {
        this.id = id;
        this.campaignName = campaignName;
        this.advertisementName = advertisementName;
        this.imageUrl = imageUrl;
        this.backgroundColor = backgroundColor;
        this.linkUrl = linkUrl;
        this.imageWidth = imageWidth;
        this.imageHeight = imageHeight;
    }

    public AdvertisementEntity(long id, String campaignName, String advertisementName, String imageUrl, String backgroundColor, String linkUrl, long imageWidth, long imageHeight, int i, DefaultConstructorMarker marker) {
        // Bits 1, 2, 4, … 128 select the parameters in declaration order; a set bit replaces that
        // argument with its default. For example, mask 8 keeps everything except imageUrl, which
        // becomes null. The imageWidth test is written with == 0 but has the same effect as the
        // others.
        this((i & 1) != 0 ? 0L : id, (i & 2) != 0 ? null : campaignName, (i & 4) != 0 ? null : advertisementName, (i & 8) != 0 ? null : imageUrl, (i & 16) != 0 ? null : backgroundColor, (i & 32) != 0 ? null : linkUrl, (i & 64) == 0 ? imageWidth : 0L, (i & 128) != 0 ? 0L : imageHeight);
    }

    public final String getAdvertisementName() {
        return this.advertisementName;
    }

    public final String getBackgroundColor() {
        return this.backgroundColor;
    }

    public final String getCampaignName() {
        return this.campaignName;
    }

    public final long getId() {
        return this.id;
    }

    public final long getImageHeight() {
        return this.imageHeight;
    }

    /**
     * Compares all eight fields; the String fields go through Intrinsics.areEqual, which treats
     * two nulls as equal, and the longs are compared by value.
     */
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof AdvertisementEntity)) {
            return false;
        }
        AdvertisementEntity advertisementEntity = (AdvertisementEntity) other;
        if (this.id != advertisementEntity.id) {
            return false;
        }
        if (!Intrinsics.areEqual(this.campaignName, advertisementEntity.campaignName)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.advertisementName, advertisementEntity.advertisementName)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.imageUrl, advertisementEntity.imageUrl)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.backgroundColor, advertisementEntity.backgroundColor)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.linkUrl, advertisementEntity.linkUrl)) {
            return false;
        }
        if (this.imageWidth != advertisementEntity.imageWidth) {
            return false;
        }
        return this.imageHeight == advertisementEntity.imageHeight;
    }

    public final String getImageUrl() {
        return this.imageUrl;
    }

    public final long getImageWidth() {
        return this.imageWidth;
    }

    public final String getLinkUrl() {
        return this.linkUrl;
    }

    /**
     * Uses the usual multiply-by-31 chain over all eight fields, in the same order as equals; a
     * null string contributes 0. For the default record every field hashes to 0, so the result is
     * 0.
     */
    public int hashCode() {
        int idHash = Long.hashCode(this.id) * 31;
        String campaignName = this.campaignName;
        int campaignNameHash = (idHash + (campaignName == null ? 0 : campaignName.hashCode())) * 31;
        String advertisementName = this.advertisementName;
        int advertisementNameHash = (campaignNameHash + (advertisementName == null ? 0 : advertisementName.hashCode())) * 31;
        String imageUrl = this.imageUrl;
        int imageUrlHash = (advertisementNameHash + (imageUrl == null ? 0 : imageUrl.hashCode())) * 31;
        String backgroundColor = this.backgroundColor;
        int backgroundColorHash = (imageUrlHash + (backgroundColor == null ? 0 : backgroundColor.hashCode())) * 31;
        String linkUrl = this.linkUrl;
        return ((((backgroundColorHash + (linkUrl != null ? linkUrl.hashCode() : 0)) * 31) + Long.hashCode(this.imageWidth)) * 31) + Long.hashCode(this.imageHeight);
    }

    public String toString() {
        return "AdvertisementEntity(id=" + this.id + ", campaignName=" + this.campaignName + ", advertisementName=" + this.advertisementName + ", imageUrl=" + this.imageUrl + ", backgroundColor=" + this.backgroundColor + ", linkUrl=" + this.linkUrl + ", imageWidth=" + this.imageWidth + ", imageHeight=" + this.imageHeight + ")";
    }
}
