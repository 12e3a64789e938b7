package app.core;

/**
 * A session found by the search: its id and title.
 */
public final class SessionRecord {
    private final long id;
    private final String title;

    public SessionRecord(long id, String title) {
        this.id = id;
        this.title = title;
    }

    public long getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }
}
