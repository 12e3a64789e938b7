/*
 * Carries per-event presentation settings as a serializable bean: links to banner and background
 * images and two colour values, tied to an event through bonaEventId. Values are stored exactly as
 * given, as strings, with no parsing of colours or checking of links, so any format rules belong
 * to whoever reads them.
 */
package com.garvivan.mwcapp.domainentities.entities;

import java.io.Serializable;

public class EventLookAndFeel implements Serializable {
    /**
     * Changing this breaks deserialization of instances written with the old value.
     */
    private static final long serialVersionUID = 1;

    private long id;

    private String homeBannerLink;

    /**
     * Kept as raw text; this class never converts it to a colour value, so an unparseable string
     * passes through unnoticed.
     */
    private String homeHeaderColor;

    private String homeWelcomeColor;

    private String dapBannerLink;

    private String myJourneyBannerLink;

    /**
     * Boxed unlike id, so an instance can exist without an event id; callers unboxing it must
     * handle null.
     */
    private Long bonaEventId;

    private String headerBackgroundLink;

    /**
     * Sets every field; with the no-argument constructor instead, all strings and bonaEventId
     * start null and id starts at 0.
     */
    public EventLookAndFeel(long id, String homeBannerLink, String homeHeaderColor, String homeWelcomeColor, String dapBannerLink, String myJourneyBannerLink, Long bonaEventId, String headerBackgroundLink) {
        this.id = id;
        this.homeBannerLink = homeBannerLink;
        this.homeHeaderColor = homeHeaderColor;
        this.homeWelcomeColor = homeWelcomeColor;
        this.dapBannerLink = dapBannerLink;
        this.myJourneyBannerLink = myJourneyBannerLink;
        this.bonaEventId = bonaEventId;
        this.headerBackgroundLink = headerBackgroundLink;
    }

    public EventLookAndFeel() {
    }

    public Long getBonaEventId() {
        return bonaEventId;
    }

    public String getDapBannerLink() {
        return dapBannerLink;
    }

    public String getHeaderBackgroundLink() {
        return headerBackgroundLink;
    }

    public String getHomeBannerLink() {
        return homeBannerLink;
    }

    public String getHomeHeaderColor() {
        return homeHeaderColor;
    }

    public String getHomeWelcomeColor() {
        return homeWelcomeColor;
    }

    public long getId() {
        return id;
    }

    public String getMyJourneyBannerLink() {
        return myJourneyBannerLink;
    }

    public void setBonaEventId(Long bonaEventId) {
        this.bonaEventId = bonaEventId;
    }

    public void setDapBannerLink(String dapBannerLink) {
        this.dapBannerLink = dapBannerLink;
    }

    public void setHeaderBackgroundLink(String headerBackgroundLink) {
        this.headerBackgroundLink = headerBackgroundLink;
    }

    public void setHomeBannerLink(String homeBannerLink) {
        this.homeBannerLink = homeBannerLink;
    }

    public void setHomeHeaderColor(String homeHeaderColor) {
        this.homeHeaderColor = homeHeaderColor;
    }

    public void setHomeWelcomeColor(String homeWelcomeColor) {
        this.homeWelcomeColor = homeWelcomeColor;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setMyJourneyBannerLink(String myJourneyBannerLink) {
        this.myJourneyBannerLink = myJourneyBannerLink;
    }
}
