package app.core;

/**
 * A row of bona_event.
 */
public class BonaEvent2 {
    private Long id;
    private Long current;
    private Long downloadable;
    private Long upcoming;

    public BonaEvent2(Long id, Long current, Long downloadable, Long upcoming) {
        this.id = id;
        this.current = current;
        this.downloadable = downloadable;
        this.upcoming = upcoming;
    }

    public Long getId() {
        return id;
    }

    public Long getCurrent() {
        return current;
    }

    public Long getDownloadable() {
        return downloadable;
    }

    public Long getUpcoming() {
        return upcoming;
    }
}
