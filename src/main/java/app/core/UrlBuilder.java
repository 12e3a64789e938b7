package app.core;

/**
 * Base URLs of the back end's services for one event: the BONA base (DevTools.getBaseUrl, which a
 * developer may override), the service, its version and the event, e.g. event 25's event service
 * is BONA_BASE_URL + "event/v1/android/25/".
 */
public final class UrlBuilder {
    private UrlBuilder() {
    }

    public static String build(ServiceType type, long eventId) {
        return buildVersioned(type, eventId, NetworkingVersion.V1);
    }

    public static String buildVersioned(ServiceType type, long eventId, NetworkingVersion version) {
        return DevTools.getBaseUrl() + type.path + "/" + version.path + "/android/" + eventId + "/";
    }
}
