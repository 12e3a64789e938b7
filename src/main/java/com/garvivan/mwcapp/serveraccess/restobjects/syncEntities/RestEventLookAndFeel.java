/*
 * Holds one event's presentation settings as strings. These are links for a header background and
 * for the home, dap and myJourney banners, plus two colour values for the home header and welcome
 * text. Every field is independent and is set on its own through its setter; nothing here parses
 * the colours or checks the links.
 */
package com.garvivan.mwcapp.serveraccess.restobjects.syncEntities;

import java.io.Serializable;

public class RestEventLookAndFeel implements Serializable {

    /**
     * A boxed Long, so unlike the primitive id below it can stay null when no event is attached.
     * Unboxing a null value into a long would throw.
     */
    private Long bonaEventId;
    private String dapBannerLink;
    private String headerBackgroundLink;
    private String homeBannerLink;
    private String homeHeaderColor;
    private String homeWelcomeColor;
    private long id;
    private String myJourneyBannerLink;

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
