/*
 * Mutable record of one tracking event with advert id, campaign, category, location, name,
 * timestamp, OS version, platform, service and show edition, each with a plain getter and setter.
 * No constructor is declared, so the implicit no-arg one leaves all ten fields null. Setters do no
 * checks, and getters return the stored reference as is.
 */
package com.garvivan.mwcapp.serveraccess.restobjects;

public class FiraTrackingEvent {
    private String advertId;
    private String campaignName;
    private String eventCategory;
    private String eventLocation;
    private String eventName;
    /**
     * The only field that is not a String. It is a boxed Long, so it can be null, and unboxing an
     * unset value into a long throws NullPointerException.
     */
    private Long eventTimestamp;
    private String osVersion;
    private String platform;
    private String service;
    private String showEdition;

    public String getAdvertId() {
        return advertId;
    }

    public String getCampaignName() {
        return campaignName;
    }

    public String getEventCategory() {
        return eventCategory;
    }

    public String getEventLocation() {
        return eventLocation;
    }

    public String getEventName() {
        return eventName;
    }

    public Long getEventTimestamp() {
        return eventTimestamp;
    }

    public String getOsVersion() {
        return osVersion;
    }

    public String getPlatform() {
        return platform;
    }

    public String getService() {
        return service;
    }

    public String getShowEdition() {
        return showEdition;
    }

    public void setAdvertId(String advertId) {
        this.advertId = advertId;
    }

    public void setCampaignName(String campaignName) {
        this.campaignName = campaignName;
    }

    public void setEventCategory(String eventCategory) {
        this.eventCategory = eventCategory;
    }

    public void setEventLocation(String eventLocation) {
        this.eventLocation = eventLocation;
    }

    public void setEventName(String eventName) {
        this.eventName = eventName;
    }

    public void setEventTimestamp(Long eventTimestamp) {
        this.eventTimestamp = eventTimestamp;
    }

    public void setOsVersion(String osVersion) {
        this.osVersion = osVersion;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public void setService(String service) {
        this.service = service;
    }

    public void setShowEdition(String showEdition) {
        this.showEdition = showEdition;
    }

}
