/*
 * Request that registers a push token for a user. The URL is built once in the constructor from a
 * path template, the encoded user id and the push type value. getBody sends the token under a key
 * chosen by the push type, together with device details. Retry is allowed only when the user path
 * is not used, the user id is the cache key, and the other CacheableRequest methods use the
 * interface defaults.
 */
package app.core;

import com.google.gson.JsonObject;

import java.util.Arrays;
import java.util.Map;
import java.util.Set;

import kotlin.NoWhenBranchMatchedException;

import okhttp3.RequestBody;

/**
 * Request that registers a push token for a user.
 */
public final class PushRegistrationRequest implements CacheableRequest {
    public final PushType type;
    public final String token;
    public final boolean unique;
    public final boolean alwaysPush;
    public final PushDeviceInfo pushDeviceInfo;
    public final boolean useUserPath;
    public final String userId;
    public final String url;
    public final boolean retryable;

    public PushRegistrationRequest(PushType type, String token, boolean unique, boolean alwaysPush, PushDeviceInfo pushDeviceInfo, boolean useUserPath, String userId) {
        Intrinsics.checkNotNullParameter(type, "type");
        Intrinsics.checkNotNullParameter(token, "token");
        Intrinsics.checkNotNullParameter(pushDeviceInfo, "pushDeviceInfo");
        this.type = type;
        this.token = token;
        this.unique = unique;
        this.alwaysPush = alwaysPush;
        this.pushDeviceInfo = pushDeviceInfo;
        this.useUserPath = useUserPath;
        this.userId = userId;

        // useUserPath selects the template, which takes two format arguments in order: the user
        // id, then the type value.
        String format = ApiPaths.USERS_USERID_PUSH_REGISTER.url(useUserPath);
        Object[] objArr = new Object[2];
        // getCacheKey already returns userId here because that field is assigned above. A null
        // userId reaches format as null instead of being encoded.
        String userId2 = getCacheKey();
        objArr[0] = userId2 != null ? StringUtils.encode(userId2) : null;
        objArr[1] = type.getValue();
        String format2 = String.format(format, Arrays.copyOf(objArr, 2));
        Intrinsics.checkNotNullExpressionValue(format2, "format(this, *args)");
        this.url = format2;
        // Example: useUserPath true makes isRetryable report false, and false makes it report
        // true.
        this.retryable = !useUserPath;
    }

    @Override
    public RequestBody getBody() {
        JsonObject params = new JsonObject();
        String tokenKey;
        // GCM and both APNS types share the gcm_reg_token key, while HMS uses huawei_device_token.
        switch (this.type) {
            case GCM:
            case APNS:
            case APNS_VOIP:
                tokenKey = "gcm_reg_token";
                break;
            case HMS:
                tokenKey = "huawei_device_token";
                break;
            default:
                // Any other push type throws NoWhenBranchMatchedException.
                throw new NoWhenBranchMatchedException();
        }
        params.addProperty(tokenKey, this.token);
        params.addProperty("is_unique", Boolean.valueOf(this.unique));
        params.addProperty("always_push", Boolean.valueOf(this.alwaysPush));
        PushDeviceInfo info = this.pushDeviceInfo;
        // system_push_enabled is sent as true on every call.
        params.addProperty("system_push_enabled", Boolean.TRUE);
        params.addProperty("device_manufacturer", info.getManufacturer());
        params.addProperty("device_os", info.getOsVersion());
        return JsonExtensionsKt.toRequestBody(params);
    }

    @Override
    public boolean isRetryable() {
        return this.retryable;
    }

    @Override
    public boolean requiresSession() {
        return CacheableRequest.DefaultImpls.requiresSession(this);
    }

    @Override
    public Map getHeaders() {
        return CacheableRequest.DefaultImpls.getHeaders(this);
    }

    @Override
    public String getRequestId() {
        return CacheableRequest.DefaultImpls.getRequestId(this);
    }

    @Override
    public String getUrl() {
        return this.url;
    }

    @Override
    public boolean isLoggable() {
        return CacheableRequest.DefaultImpls.isLoggable(this);
    }

    @Override
    public SyncMode getSyncMode() {
        return CacheableRequest.DefaultImpls.getSyncMode(this);
    }

    @Override
    public String getCacheKey() {
        return this.userId;
    }

    @Override
    public boolean isCurrentUserRequired() {
        return CacheableRequest.DefaultImpls.isCurrentUserRequired(this);
    }

    @Override
    public boolean isAuthenticated() {
        return CacheableRequest.DefaultImpls.isAuthenticated(this);
    }

    @Override
    public boolean isSilent() {
        return CacheableRequest.DefaultImpls.isSilent(this);
    }

    @Override
    public Set getExcludedKeys() {
        return CacheableRequest.DefaultImpls.getExcludedKeys(this);
    }
}
