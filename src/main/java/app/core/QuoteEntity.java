/*
 * Immutable row of the quote table: an English title and description, picture and video URLs and
 * an event id, set only through the constructor and exposed by getters.
 */
package app.core;

/**
 * A row of quote.
 */
public class QuoteEntity {
    private long id;
    private String titleEN;
    private String descriptionEN;
    private String pictureUrl;
    private String videoUrl;
    /**
     * Boxed, so a quote can carry no event id; unboxing it without a null check throws.
     */
    private Integer bonaEventId;

    public QuoteEntity(long id, String titleEN, String descriptionEN, String pictureUrl, String videoUrl, Integer bonaEventId) {
        this.id = id;
        this.titleEN = titleEN;
        this.descriptionEN = descriptionEN;
        this.pictureUrl = pictureUrl;
        this.videoUrl = videoUrl;
        this.bonaEventId = bonaEventId;
    }

    public long getId() {
        return id;
    }

    public String getTitleEN() {
        return titleEN;
    }

    public String getDescriptionEN() {
        return descriptionEN;
    }

    public String getPictureUrl() {
        return pictureUrl;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public Integer getBonaEventId() {
        return bonaEventId;
    }
}
