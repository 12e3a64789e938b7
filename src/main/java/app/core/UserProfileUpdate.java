/*
 * Describes a request that updates a user's profile. The constructor fills the USERS_USERID
 * endpoint's public URL format with the path-encoded user id, and getBody turns the nickname,
 * profile URL and preferred languages into a JSON request body. The URL is fixed at construction,
 * so getUrl returns the same string on every call. All other BodyProvider properties come from the
 * BodyProvider.Defaults helpers for this instance.
 */
package app.core;

import com.google.gson.JsonObject;

import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Set;

import okhttp3.RequestBody;
import kotlin.jvm.internal.Intrinsics;

public final class UserProfileUpdate implements BodyProvider {
    public final String nickname;
    public final String profileUrl;
    /**
     * Raw List holding the List<String> given to the constructor; it is sent under
     * preferred_languages.
     */
    public final List preferredLanguages;
    public final String userId;
    /**
     * Precomputed request URL; the user id appears only here, never in the body.
     */
    public final String url;

    public UserProfileUpdate(String nickname, String profileUrl, List<String> preferredLanguages, String userId) {
        this.nickname = nickname;
        this.profileUrl = profileUrl;
        this.preferredLanguages = preferredLanguages;
        this.userId = userId;
        ApiEndpoint endpoint = ApiEndpoint.USERS_USERID;
        String publicUrl = endpoint.publicUrl();
        Object[] formatArgs = new Object[1];
        // getUserId reads this.userId, so it must be assigned above before this call, or the URL
        // would be built from null.
        String currentUserId = getUserId();
        // A null userId passes null as the format argument instead of an encoded path segment.
        formatArgs[0] = currentUserId != null ? UrlUtils.encodePathSegment(currentUserId) : null;
        String format = String.format(publicUrl, Arrays.copyOf(formatArgs, 1));
        Intrinsics.checkNotNullExpressionValue(format, "format(this, *args)");
        this.url = format;
    }

    @Override
    public RequestBody getBody() {
        // Each field goes to JsonUtils2.c under its snake_case wire key; the JSON object is then
        // converted into the request body.
        JsonObject jsonObject = new JsonObject();
        JsonUtils2.c(jsonObject, "nickname", this.nickname);
        JsonUtils2.c(jsonObject, "profile_url", this.profileUrl);
        JsonUtils2.c(jsonObject, "preferred_languages", this.preferredLanguages);
        return JsonExtensionsKt.toRequestBody(jsonObject);
    }

    @Override
    public boolean isAuthRequired() {
        // These overrides hold no logic of their own; each returns whatever the matching
        // BodyProvider.Defaults helper gives for this instance.
        return BodyProvider.Defaults.isCompressed(this);
    }

    @Override
    public boolean isCacheable() {
        return BodyProvider.Defaults.isRetryable(this);
    }

    @Override
    public boolean isSecure() {
        return BodyProvider.Defaults.isDebug(this);
    }

    @Override
    public boolean isDeprecated() {
        return BodyProvider.Defaults.shouldCache(this);
    }

    @Override
    public boolean isRetryable() {
        return BodyProvider.Defaults.isSecure(this);
    }

    @Override
    public SyncMode getMethod() {
        return BodyProvider.Defaults.getSyncType(this);
    }

    @Override
    public String getUrl() {
        return this.url;
    }

    @Override
    public String getUserId() {
        return this.userId;
    }

    @Override
    public Set getExtraKeys() {
        return BodyProvider.Defaults.getFieldNames(this);
    }

    @Override
    public boolean isBodyRequired() {
        return BodyProvider.Defaults.isAuthenticated(this);
    }

    @Override
    public Map getHeaders() {
        return BodyProvider.Defaults.getQueryParams(this);
    }

    @Override
    public String getPath() {
        return BodyProvider.Defaults.getName(this);
    }
}
