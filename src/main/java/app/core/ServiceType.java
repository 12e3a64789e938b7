package app.core;

/**
 * The back end's services under BONA_BASE_URL; each names the first path segment of its base URL
 * (see UrlBuilder).
 */
public enum ServiceType {
    EVENT("event"),
    NETWORKING("networking"),
    PROFILE("profile"),
    ATTENDEE("attendee"),
    RECOMMENDATIONS("recommendation"),
    REGISTRATION("registration"),
    VIRTUAL_CONTENT("virtualcontent");

    public final String path;

    ServiceType(String path) {
        this.path = path;
    }
}
