/*
 * Holds one campaign as plain fields: an event id, a channel, a name, an image size, a time
 * window, and two lists of sub-entity references for advertisements and locations. Every field
 * keeps Java's default (zero, false or null) until its setter runs. Each getter returns the stored
 * reference itself, so changing a returned list changes this object.
 */
package com.garvivan.mwcapp.serveraccess.restobjects.syncEntities;

import java.io.Serializable;
import java.util.List;

public class RestCampaign implements Serializable {
    /**
     * Declared as int, so its setter takes and its getter returns int, while the other id field
     * here is long.
     */
    private int bonaEventId;
    private List<RestSubEntityInt> camAdvertisements;
    private List<RestSubEntityInt> camLocations;
    private RestCampaignChannel channel;
    private long id;
    private long imageHeight;
    private long imageWidth;
    private String name;
    /**
     * timeFrom and timeTo are kept as two independent values; nothing here relates or compares
     * them.
     */
    private long timeFrom;
    private long timeTo;

    public int getBonaEventId() {
        return bonaEventId;
    }

    public List<RestSubEntityInt> getCamAdvertisements() {
        return camAdvertisements;
    }

    public List<RestSubEntityInt> getCamLocations() {
        return camLocations;
    }

    public RestCampaignChannel getChannel() {
        return channel;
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

    public void setBonaEventId(int bonaEventId) {
        this.bonaEventId = bonaEventId;
    }

    public void setCamAdvertisements(List<RestSubEntityInt> camAdvertisements) {
        this.camAdvertisements = camAdvertisements;
    }

    public void setCamLocations(List<RestSubEntityInt> camLocations) {
        this.camLocations = camLocations;
    }

    public void setChannel(RestCampaignChannel channel) {
        this.channel = channel;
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
}
