package app.core;

/**
 * A row of product.
 */
public class Product2 {
    private long id;
    private String name;
    private String mainImageUrl;
    private String fullDescription;
    private String shareUrl;
    private String videoName;
    private String videoImageUrl;
    private String videoUrl;
    private Long bonaEventId;

    public Product2(long id, String name, String mainImageUrl, String fullDescription, String shareUrl, String videoName, String videoImageUrl, String videoUrl, Long bonaEventId) {
        this.id = id;
        this.name = name;
        this.mainImageUrl = mainImageUrl;
        this.fullDescription = fullDescription;
        this.shareUrl = shareUrl;
        this.videoName = videoName;
        this.videoImageUrl = videoImageUrl;
        this.videoUrl = videoUrl;
        this.bonaEventId = bonaEventId;
    }

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getMainImageUrl() {
        return mainImageUrl;
    }

    public String getFullDescription() {
        return fullDescription;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public String getVideoName() {
        return videoName;
    }

    public String getVideoImageUrl() {
        return videoImageUrl;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public Long getBonaEventId() {
        return bonaEventId;
    }
}
