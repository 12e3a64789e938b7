package app.core;

/**
 * The networking service's API versions; each names the path segment of its base URL.
 */
public enum NetworkingVersion {
    V1("v1"),
    V2("v2");

    public final String path;

    NetworkingVersion(String path) {
        this.path = path;
    }
}
