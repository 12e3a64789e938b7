/*
 * Holds one campaign row: the constructor sets every field once and the getters only read them, as
 * there are no setters.
 */
package app.core;

/**
 * A row of campaign.
 */
public class Campaign {
    private long id;
    private String type;
    private String name;
    /**
     * timeFrom and timeTo are plain longs; nothing here checks their unit or that timeFrom comes
     * before timeTo.
     */
    private long timeFrom;
    private long timeTo;
    /**
     * The image's height and width, kept as given, with no check that they are positive.
     */
    private long imageHeight;
    private long imageWidth;
    /**
     * A boxed Long, unlike the other numbers, so a campaign may carry no event at all (null).
     */
    private Long bonaEventId;

    public Campaign(long id, String type, String name, long timeFrom, long timeTo, long imageHeight, long imageWidth, Long bonaEventId) {
        this.id = id;
        this.type = type;
        this.name = name;
        this.timeFrom = timeFrom;
        this.timeTo = timeTo;
        this.imageHeight = imageHeight;
        this.imageWidth = imageWidth;
        this.bonaEventId = bonaEventId;
    }

    public long getId() {
        return id;
    }

    public String getType() {
        return type;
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

    public long getImageHeight() {
        return imageHeight;
    }

    public long getImageWidth() {
        return imageWidth;
    }

    public Long getBonaEventId() {
        return bonaEventId;
    }
}
