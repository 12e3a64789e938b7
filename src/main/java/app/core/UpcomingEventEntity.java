/*
 * Holds one upcoming_event row: the event and its parent, display texts and three nullable show
 * flags, set once in the constructor. UpcomingEventInsertAdapter binds these values in column
 * order. UpcomingEventsViewModel reads null texts as empty and null flags as false.
 */
package app.core;

/**
 * A row of upcoming_event.
 */
public class UpcomingEventEntity {
    private long id;
    /**
     * Primitive, so it always has a value, unlike the nullable texts below.
     */
    private long parentEventId;
    private String title;
    private String imageUrl;
    private String registrationUrl;
    private String location;
    /**
     * Kept as text and passed through unparsed; the view model shows it as given.
     */
    private String date;
    /**
     * Boxed so a flag can be absent; written as SQL NULL and read by the view model as false,
     * which hides that section.
     */
    private Boolean showAgenda;
    private Boolean showExhibitors;
    private Boolean showSpeakers;

    public UpcomingEventEntity(long id, long parentEventId, String title, String imageUrl, String registrationUrl, String location, String date, Boolean showAgenda, Boolean showExhibitors, Boolean showSpeakers) {
        this.id = id;
        this.parentEventId = parentEventId;
        this.title = title;
        this.imageUrl = imageUrl;
        this.registrationUrl = registrationUrl;
        this.location = location;
        this.date = date;
        this.showAgenda = showAgenda;
        this.showExhibitors = showExhibitors;
        this.showSpeakers = showSpeakers;
    }

    public long getId() {
        return id;
    }

    public long getParentEventId() {
        return parentEventId;
    }

    public String getTitle() {
        return title;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getRegistrationUrl() {
        return registrationUrl;
    }

    public String getLocation() {
        return location;
    }

    public String getDate() {
        return date;
    }

    public Boolean getShowAgenda() {
        return showAgenda;
    }

    public Boolean getShowExhibitors() {
        return showExhibitors;
    }

    public Boolean getShowSpeakers() {
        return showSpeakers;
    }
}
