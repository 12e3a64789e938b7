package app.core;

/**
 * A row of bona_event: an event the back end offers and whether it is the current, a downloadable
 * or an upcoming one.
 */
public class BonaEventRow {
    private final long eventIdValue;
    private final Boolean current;
    private final Boolean downloadable;
    private final Boolean upcoming;

    public BonaEventRow(long eventIdValue, Boolean current, Boolean downloadable, Boolean upcoming) {
        this.eventIdValue = eventIdValue;
        this.current = current;
        this.downloadable = downloadable;
        this.upcoming = upcoming;
    }

    public long getEventIdValue() {
        return eventIdValue;
    }

    public Boolean getCurrent() {
        return current;
    }

    public Boolean getDownloadable() {
        return downloadable;
    }

    public Boolean getUpcoming() {
        return upcoming;
    }
}
