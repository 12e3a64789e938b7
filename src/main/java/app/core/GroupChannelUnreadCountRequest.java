/*
 * Builds the request for a user's total unread message count. The constructor forms the URL once
 * by URL-encoding the userId, which getCacheKey returns, and substituting it into the endpoint
 * template. getParams sends super_mode, plus include_feed_channel=true when the local cache's
 * channel settings include feed channels. getCustomParams sends any non-empty custom types. The
 * remaining members delegate to ChannelListParams.Defaults.
 */
package app.core;

import java.util.Arrays;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public final class GroupChannelUnreadCountRequest implements ChannelListParams {
    public final SessionState2 context;
    public final GroupChannelTotalUnreadMessageCountParams countParams;
    public final String userId;
    public final String url;

    public GroupChannelUnreadCountRequest(SessionState2 context,
                                          GroupChannelTotalUnreadMessageCountParams groupChannelTotalUnreadMessageCountParams,
                                          String userId) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(groupChannelTotalUnreadMessageCountParams, "groupChannelTotalUnreadMessageCountParams");
        this.context = context;
        this.countParams = groupChannelTotalUnreadMessageCountParams;
        this.userId = userId;
        String urlTemplate = ApiEndpoint.USERS_USERID_UNREADMESSAGECOUNT.publicUrl();
        // getCacheKey is called during construction and reads userId, so the userId assignment
        // above must come before this call.
        String cacheKey = this.getCacheKey();
        String encodedKey = null;
        if (cacheKey != null) {
            // The key is encoded before formatting so that characters in the user id cannot change
            // the URL path.
            encodedKey = UrlEncoder.encode(cacheKey);
        }

        String formattedUrl = String.format(urlTemplate, Arrays.copyOf(new Object[]{encodedKey}, 1));
        Intrinsics.checkNotNullExpressionValue(formattedUrl, "format(this, *args)");
        this.url = formattedUrl;
    }

    @Override
    public Map getCustomParams() {
        Map customParams = (Map) (new LinkedHashMap());
        Collection customTypes = this.countParams.getCustomTypes();
        if (customTypes != null) {
            // Empty custom type collections are not sent.
            Collection provider = customTypes.isEmpty() ? null : customTypes;

            if (provider != null) {
                // The collection itself is stored, not a joined string.
                customParams.put("custom_types", customTypes);
            }
        }
        return customParams;

    }

    @Override
    public String getUrl() {
        return this.url;
    }

    @Override
    public boolean isLoaded() {
        return ChannelListParams.Defaults.isLoaded(this);
    }

    @Override
    public Map getParams() {
        Map params = new LinkedHashMap();
        ParamUtils.put(params, "super_mode", this.countParams.getSuperMode().getValue());
        AppInfo2 localManager = this.context.getLocalCache();
        ChannelSettings settings2;
        // Each level is null-checked; a missing cache, missing settings or a false flag all leave
        // include_feed_channel out rather than sending false.
        if (localManager != null && (settings2 = localManager.getChannelSettings()) != null && settings2.isFeedChannelIncluded()) {
            params.put("include_feed_channel", "true");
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
        // The user id serves both as the cache key and as the path value in the URL.
        return this.userId;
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
