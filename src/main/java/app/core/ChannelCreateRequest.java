/*
 * Request that creates a channel on the GROUPCHANNELS endpoint. The URL is resolved once at
 * construction, and getBody turns CreateChannelParams plus the cover URL into a JSON body. The
 * custom id is reported as the cache key. Apart from the URL, cache key and body, each
 * CacheableRequest method delegates to the interface defaults.
 */
package app.core;

import com.google.gson.JsonObject;

import java.util.List;
import java.util.Map;
import java.util.Set;

import okhttp3.RequestBody;

public final class ChannelCreateRequest implements CacheableRequest {
    public final CreateChannelParams params;
    public final String coverUrl;
    public final String customId;
    public final boolean includeOperators;
    public final String publicUrl;

    public ChannelCreateRequest(CreateChannelParams params, String coverUrl, String customId, boolean includeOperators) {
        Intrinsics.checkNotNullParameter(params, "params");
        this.params = params;
        this.coverUrl = coverUrl;
        this.customId = customId;
        this.includeOperators = includeOperators;
        // Resolved once here, so every getUrl call returns this same string.
        this.publicUrl = ApiEndpoint.GROUPCHANNELS.publicUrl();
    }

    /**
     * Default-argument constructor. Only bit 8 of the mask is read: when it is set,
     * includeOperators becomes true whatever was passed. Example: mask 8 with includeOperators
     * false builds a request with includeOperators true, while mask 0 keeps false. The cover URL
     * and custom id pass through unchanged.
     */
    public ChannelCreateRequest(CreateChannelParams params, String coverUrl, String customId, boolean includeOperators, int mask, DefaultConstructorMarker marker) {
        this(params, coverUrl, customId, (mask & 8) != 0 ? true : includeOperators);
    }

    @Override
    public RequestBody getBody() {
        JsonObject ret = new JsonObject();
        // User ids are mapped from the params' either value through UserIdSelector, and the
        // resulting list may be null.
        List userIds = ListConverters.mapEitherToList$default(this.params.getUserIdsEither(), null, UserIdSelector.instance, 1, null);
        // With includeOperators set, the current user's id is appended to the possibly null list.
        // Otherwise a null list is replaced by an empty one, so user_ids is built from a non-null
        // list.
        if (this.includeOperators) {
            userIds = ListUtils.INSTANCE.appendCurrentUserId(userIds);
        } else if (userIds == null) {
            userIds = Collections2.emptyList();
        }
        List channelInvitedUserIds = ListUtils3.copyToList(userIds);

        List operators = ListConverters.mapEitherToList(this.params.getOperators(), null, OperatorUserIdSelector.instance);
        // With no operators, operator_ids receives null rather than an empty list.
        List operatorsIds = operators != null ? ListUtils3.copyToList(operators) : null;

        // user_ids is added directly as a JSON array, while every other key goes through
        // JsonUtils.put.
        ret.add("user_ids", JsonArrays.toJsonArray(channelInvitedUserIds));
        JsonUtils.put(ret, "operator_ids", operatorsIds);

        JsonUtils.put(ret, "is_super", this.params.isSuper());
        JsonUtils.put(ret, "is_broadcast", this.params.isBroadcast());
        JsonUtils.put(ret, "is_exclusive", this.params.isExclusive());
        JsonUtils.put(ret, "is_public", this.params.isPublic());
        JsonUtils.put(ret, "is_ephemeral", this.params.isEphemeral());
        JsonUtils.put(ret, "is_distinct", this.params.isDistinct());
        JsonUtils.put(ret, "is_discoverable", this.params.isDiscoverable());

        JsonUtils.put(ret, "channel_url", this.params.getChannelUrl());
        JsonUtils.put(ret, "name", this.params.getName());
        // cover_url comes from the constructor argument, not from params.
        JsonUtils.put(ret, "cover_url", this.coverUrl);
        JsonUtils.put(ret, "data", this.params.getData());
        JsonUtils.put(ret, "custom_type", this.params.getCustomType());
        JsonUtils.put(ret, "access_code", this.params.getAccessCode());
        JsonUtils.put(ret, "strict", this.params.isStrict());
        JsonUtils.put(ret, "message_survival_seconds", this.params.getMessageSurvivalSeconds());
        return JsonExtensionsKt.toRequestBody(ret);
    }

    @Override
    public boolean isRetryable() {
        return CacheableRequest.DefaultImpls.isRetryable(this);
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
        return this.publicUrl;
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
        // A null customId gives a null cache key, and two requests with the same custom id share a
        // key.
        return this.customId;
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
