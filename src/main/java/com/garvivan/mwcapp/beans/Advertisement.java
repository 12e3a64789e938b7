/*
 * Holds one advertisement's data: its id, the campaign and ad names, an image URL with its width
 * and height, a background colour and a link URL. The constructor fills every field at once, and
 * each field has a plain getter and setter, so the object can be changed after creation. No equals
 * or hashCode is defined, so two instances with the same id are still different keys in sets and
 * maps.
 */
package com.garvivan.mwcapp.beans;

public class Advertisement {
    private long id;
    private String campaignName;
    private String advertisementName;
    private String imageUrl;
    private String backgroundColor;
    private String linkUrl;
    /**
     * Width and height are stored as given. Nothing here checks that they are positive or that
     * they match the image behind imageUrl.
     */
    private long imageWidth;
    private long imageHeight;

    public Advertisement(long id, String campaignName, String advertisementName, String imageUrl, String backgroundColor, String linkUrl, long imageWidth, long imageHeight) {
        this.id = id;
        this.campaignName = campaignName;
        this.advertisementName = advertisementName;
        this.imageUrl = imageUrl;
        this.backgroundColor = backgroundColor;
        this.linkUrl = linkUrl;
        this.imageWidth = imageWidth;
        this.imageHeight = imageHeight;
    }

    public String getAdvertisementName() {
        return advertisementName;
    }

    public String getBackgroundColor() {
        return backgroundColor;
    }

    public String getCampaignName() {
        return campaignName;
    }

    public long getId() {
        return id;
    }

    public long getImageHeight() {
        return imageHeight;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public long getImageWidth() {
        return imageWidth;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public void setAdvertisementName(String advertisementName) {
        this.advertisementName = advertisementName;
    }

    public void setBackgroundColor(String backgroundColor) {
        this.backgroundColor = backgroundColor;
    }

    public void setCampaignName(String campaignName) {
        this.campaignName = campaignName;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setImageHeight(long imageHeight) {
        this.imageHeight = imageHeight;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setImageWidth(long imageWidth) {
        this.imageWidth = imageWidth;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }

    /**
     * Prints every field and wraps the string ones in single quotes. A null string field still
     * gets its quotes, as in linkUrl='null', so it looks the same as the text null.
     */
    @Override
    public String toString() {
        return "Advertisement{" +
                "id=" + id +
                ", campaignName='" + campaignName + '\'' +
                ", advertisementName='" + advertisementName + '\'' +
                ", imageUrl='" + imageUrl + '\'' +
                ", backgroundColor='" + backgroundColor + '\'' +
                ", linkUrl='" + linkUrl + '\'' +
                ", imageWidth=" + imageWidth +
                ", imageHeight=" + imageHeight +
                '}';
    }
}
