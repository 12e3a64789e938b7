/*
 * Describes one campaign: type and name strings, a time window from timeFrom to timeTo, image
 * height and width, and the owning event key, plus a list of CampaignAdvertisementEntity items.
 * The constructor sets every scalar field, while the advertisement list stays null until
 * setCampaignAdvertisements stores the caller's list by reference. Serializing a campaign also
 * serializes that list, so its elements must be serializable.
 */
package com.garvivan.mwcapp.domainentities.entities;

import androidx.annotation.NonNull;

import app.core.CampaignAdvertisementEntity;

import java.io.Serializable;
import java.util.List;

/**
 * Campaign entity/domain model.
 */
public class Campaign implements Serializable {

    private static final long serialVersionUID = 1L;
    private long id;
    private String type;
    private String name;
    @NonNull
    private long timeFrom;
    @NonNull
    private long timeTo;
    @NonNull
    private long imageHeight;
    @NonNull
    private long imageWidth;
    @NonNull
    private long bonaEventId;
    /**
     * Element type from another package; the list is never copied, so changes made by the caller
     * show through getCampaignAdvertisements.
     */
    private List<CampaignAdvertisementEntity> campaignAdvertisements;
    
    /**
     * Argument order is id, type, name, timeFrom, timeTo, imageHeight, imageWidth, bonaEventId;
     * height comes before width, so swapping the two still compiles.
     */
    public Campaign(long id, String type, String name, long timeFrom, long timeTo, long imageHeight, long imageWidth, long bonaEventId) {
        this.id = id;
        this.type = type;
        this.name = name;
        this.timeFrom = timeFrom;
        this.timeTo = timeTo;
        this.imageHeight = imageHeight;
        this.imageWidth = imageWidth;
        this.bonaEventId = bonaEventId;
    }

    public Campaign() {
    }

    public long getBonaEventId() {
        return bonaEventId;
    }

    public List<CampaignAdvertisementEntity> getCampaignAdvertisements() {
        return campaignAdvertisements;
    }

    public long getId() {
        return id;
    }

    public long getImageHeight() {
        return imageHeight;
    }

    public long getImageWidth() {
        return imageWidth;
    }

    public String getName() {
        return name;
    }

    public long getTimeFrom() {
        return timeFrom;
    }

    public long getTimeTo() {
        return timeTo;
    }

    public String getType() {
        return type;
    }

    public void setBonaEventId(long bonaEventId) {
        this.bonaEventId = bonaEventId;
    }

    public void setCampaignAdvertisements(List<CampaignAdvertisementEntity> campaignAdvertisements){
        this.campaignAdvertisements = campaignAdvertisements;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setImageHeight(long imageHeight) {
        this.imageHeight = imageHeight;
    }

    public void setImageWidth(long imageWidth) {
        this.imageWidth = imageWidth;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setTimeFrom(long timeFrom) {
        this.timeFrom = timeFrom;
    }

    public void setTimeTo(long timeTo) {
        this.timeTo = timeTo;
    }

    public void setType(String type) {
        this.type = type;
    }
}
