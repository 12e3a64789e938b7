/*
 * Holds one stored look-and-feel row: its id, four link strings, two colour strings and the owning
 * event id. The constructor sets all of them, and the class exposes them only through getters,
 * with no setters.
 */
package app.core;

/**
 * A row of event_look_and_feel.
 */
public class ColorInfoSource {
    /**
     * Primitive, so it always has a value, unlike bonaEventId.
     */
    private long id;
    private String homeBannerLink;
    /**
     * Colours are kept as plain text; this class never parses or checks them.
     */
    private String homeHeaderColor;
    private String homeWelcomeColor;
    private String headerBackgroundLink;
    private String dapBannerLink;
    private String myJourneyBannerLink;
    /**
     * Boxed Long, so it may be null when the row has no event; callers must not unbox it blindly.
     */
    private Long bonaEventId;

    public ColorInfoSource(long id, String homeBannerLink, String homeHeaderColor, String homeWelcomeColor, String headerBackgroundLink, String dapBannerLink, String myJourneyBannerLink, Long bonaEventId) {
        this.id = id;
        this.homeBannerLink = homeBannerLink;
        this.homeHeaderColor = homeHeaderColor;
        this.homeWelcomeColor = homeWelcomeColor;
        this.headerBackgroundLink = headerBackgroundLink;
        this.dapBannerLink = dapBannerLink;
        this.myJourneyBannerLink = myJourneyBannerLink;
        this.bonaEventId = bonaEventId;
    }

    public long getId() {
        return id;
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

    public String getHeaderBackgroundLink() {
        return headerBackgroundLink;
    }

    public String getDapBannerLink() {
        return dapBannerLink;
    }

    public String getMyJourneyBannerLink() {
        return myJourneyBannerLink;
    }

    public Long getBonaEventId() {
        return bonaEventId;
    }
}
