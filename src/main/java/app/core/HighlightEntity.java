/*
 * One stored highlight: its id, the event it belongs to, its texts, background image, link and
 * code, a sort position, a text background colour and an active value. All fields are private, set
 * once by the constructor and read through getters; none is checked or changed.
 */
package app.core;

/**
 * A row of highlight.
 */
public class HighlightEntity {
    private long id;
    /**
     * The event id is a boxed Long and may be null, unlike the other numeric fields.
     */
    private Long bonaEventId;
    private String title;
    private String description;
    private String backgroundImage;
    private String linkUrl;
    private String code;
    private long ordering;
    private String textBackgroundColor;
    /**
     * Kept as a long, not a boolean, and returned unchanged by getActive.
     */
    private long active;

    public HighlightEntity(long id, Long bonaEventId, String title, String description, String backgroundImage, String linkUrl, String code, long ordering, String textBackgroundColor, long active) {
        this.id = id;
        this.bonaEventId = bonaEventId;
        this.title = title;
        this.description = description;
        this.backgroundImage = backgroundImage;
        this.linkUrl = linkUrl;
        this.code = code;
        this.ordering = ordering;
        this.textBackgroundColor = textBackgroundColor;
        this.active = active;
    }

    public long getId() {
        return id;
    }

    public Long getBonaEventId() {
        return bonaEventId;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getBackgroundImage() {
        return backgroundImage;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public String getCode() {
        return code;
    }

    public long getOrdering() {
        return ordering;
    }

    public String getTextBackgroundColor() {
        return textBackgroundColor;
    }

    public long getActive() {
        return active;
    }
}
