/*
 * Describes an authentication request for one user. The constructor fixes the URL by placing the
 * encoded user id into the authentication endpoint template. getBody serializes the session flags,
 * app id, extra data and config timestamp as a JSON body, and getHeaders adds the access token
 * only when one is present. Six of the interface methods delegate to
 * CacheableRequest.DefaultImpls. Four others return the public mutable fields at the bottom, which
 * stay false unless a caller sets them after construction.
 */
package app.core;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.google.gson.JsonObject;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import okhttp3.RequestBody;

public final class AuthSessionRequest implements CacheableRequest
{
    public final String accessToken;

    public final String appId;
    public final long configTimestamp;
    public final boolean expiringSession;
    public final String extraData;
    public final String url;
    public final boolean useLocalCache;

    public AuthSessionRequest(
            @NonNull final String userId,
            @NonNull final String appId,
            final String accessToken,
            final boolean useExpiringSession,
            final boolean useLocalCache,
            @NonNull final String extraData,
            final long configTimestamp)
    {
        this.appId = appId;
        this.accessToken = accessToken;
        this.expiringSession = useExpiringSession;
        this.useLocalCache = useLocalCache;
        this.extraData = extraData;
        this.configTimestamp = configTimestamp;

        // userId is not stored; it is URL-encoded so reserved characters cannot alter the path,
        // then substituted into the template.
        this.url = String.format(
                ApiEndpoint.USERS_USERID_AUTHENTICATION.url(true),
                UrlEncodingUtils.encode(userId)
        );
    }

    @NonNull
    @Override
    public RequestBody getBody()
    {
        final JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("expiring_session", expiringSession);
        // include_logi and uikit_config are always sent as true, whatever the constructor
        // arguments were.
        jsonObject.addProperty("include_logi", true);
        // extraData is sent as a JSON string property.
        jsonObject.addProperty("include_extra_data", extraData);
        jsonObject.addProperty("uikit_config", true);
        jsonObject.addProperty("use_local_cache", useLocalCache);
        jsonObject.addProperty("app_id", appId);
        // The config timestamp goes out as a JSON number.
        jsonObject.addProperty("config_ts", configTimestamp);

        return JsonExtensionsKt.toRequestBody(jsonObject);
    }

    @Override
    public boolean isCacheable()
    {
        return CacheableRequest.DefaultImpls.isCacheable(this);
    }

    @Override
    public boolean isLogEnabled()
    {
        return CacheableRequest.DefaultImpls.isLogEnabled(this);
    }

    @Override
    public String getUrl() {
        return url;
    }

    @NonNull
    @Override
    public Map<String, String> getHeaders()
    {
        // A LinkedHashMap keeps headers in insertion order, and a fresh map is built on each call.
        final Map<String, String> map = new LinkedHashMap<>();

        // TextUtils.isEmpty treats null and "" alike, so a missing token yields an empty map
        // rather than a header with no value.
        if (!TextUtils.isEmpty(accessToken))
        {
            map.put("Access-Token", accessToken);
        }

        return map;
    }

    @Override
    public String getRequestTag()
    {
        return CacheableRequest.DefaultImpls.getRequestTag(this);
    }

    @Override
    public boolean isCurrentUserRequired()
    {
        return requiresCurrentUser;
    }

    @Override
    public RequestClientType getClientType()
    {
        return CacheableRequest.DefaultImpls.getClientType(this);
    }

    @Override
    public String getRequestId()
    {
        return CacheableRequest.DefaultImpls.getRequestId(this);
    }

    @Override
    public boolean isRefreshRequired()
    {
        return requiresRefresh;
    }

    @Override
    public boolean isRetryAllowed()
    {
        return allowsRetry;
    }

    @Override
    public boolean isSessionRequired()
    {
        return requiresSession;
    }

    @Override
    public Set getOptions()
    {
        return CacheableRequest.DefaultImpls.getOptions(this);
    }

    /**
     * None of these four flags is set by the constructor, so each reads false until assigned. They
     * back isSessionRequired, isRefreshRequired, isRetryAllowed and isCurrentUserRequired.
     */
    public boolean requiresSession;
    public boolean requiresRefresh;
    public boolean allowsRetry;
    public boolean requiresCurrentUser;
}
