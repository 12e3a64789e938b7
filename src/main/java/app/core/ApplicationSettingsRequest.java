/*
 * Describes a request to the application settings endpoint with optional paging. The URL is fixed
 * in the constructor, getParams turns the cursor and limit into query parameters, and isLoaded
 * reports the public loaded flag. Every other member delegates to ChannelListParams.Defaults.
 */
package app.core;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public final class ApplicationSettingsRequest implements ChannelListParams {
    public final Either cursor;
    public final Integer limit;
    /**
     * Starts false. It is public and mutable, so code outside this class can set what isLoaded
     * reports.
     */
    public boolean loaded;
    public final String url;

    public ApplicationSettingsRequest(Either cursor, Integer limit) {
        this.cursor = cursor;
        this.limit = limit;
        this.url = ApiEndpoint.APPLICATIONS_SETTINGS.url(true);
    }

    @Override
    public String getUrl() {
        return this.url;
    }

    @Override
    public boolean isLoaded() {
        return this.loaded;
    }

    @Override
    public Map getCustomParams() {
        return ChannelListParams.Defaults.getCustomParams(this);
    }

    @Override
    public Map getParams() {
        // LinkedHashMap keeps insertion order, so a ts or token entry always comes before limit.
        Map params = new LinkedHashMap();
        Either cursor = this.cursor;
        if (cursor != null) {
            // A Left cursor holds a number that is sent as ts, and a Right cursor holds a value
            // sent as token; for example, Left(42) gives ts=42. A null cursor adds neither.
            if (cursor instanceof Either.Left) {
                params.put("ts", String.valueOf(((Number) ((Either.Left) cursor).getValue()).longValue()));
            } else if (cursor instanceof Either.Right) {
                params.put("token", ((Either.Right) cursor).getValue());
            }
        }
        Number limit = this.limit;
        if (limit != null) {
            // A limit of 20 becomes limit=20; a null limit adds no entry.
            params.put("limit", String.valueOf(limit.intValue()));
        }
        return params;

    }

    @Override
    public String getBody() {
        return ChannelListParams.Defaults.getBody(this);
    }

    @Override
    public Map getHeaders() {
        return ChannelListParams.Defaults.getHeaders(this);
    }

    @Override
    public Set getOptions() {
        return ChannelListParams.Defaults.getOptions(this);
    }

    @Override
    public boolean requiresAuth() {
        return ChannelListParams.Defaults.requiresAuth(this);
    }

    @Override
    public boolean isRetryable() {
        return ChannelListParams.Defaults.isRetryable(this);
    }

    @Override
    public SyncMode getSyncMode() {
        return ChannelListParams.Defaults.getSyncMode(this);
    }

    @Override
    public String getCacheKey() {
        return ChannelListParams.Defaults.getCacheKey(this);
    }

    @Override
    public boolean isDeferred() {
        return ChannelListParams.Defaults.isDeferred(this);
    }

    @Override
    public boolean isSecure() {
        return ChannelListParams.Defaults.isSecure(this);
    }

    @Override
    public boolean needsSession() {
        return ChannelListParams.Defaults.needsSession(this);
    }
}
