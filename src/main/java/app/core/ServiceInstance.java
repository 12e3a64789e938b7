package app.core;

/**
 * The video loader's token holder (one per video loader Koin): HlsSourceProvider hands it the
 * stream token it was built with.
 */
public final class ServiceInstance {
    private volatile String token;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
