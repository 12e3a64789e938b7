/*
 * Describes a request that adds a reaction to a message in an open or group channel. The
 * constructor resolves the endpoint URL once, `toRequestBody` builds the JSON payload when called,
 * and every other RequestSpec setting comes from the interface's default implementations.
 */
package app.core;

import com.google.gson.JsonObject;

import java.util.Arrays;
import java.util.Map;
import java.util.Set;

import okhttp3.RequestBody;

public final class ReactionRequest implements RequestSpec {
    public final long messageId;
    public final String reactionKey;
    public final String requestUrl;
    public final String userId;

    /**
     * `z` selects the open-channel endpoint when true and the group-channel endpoint otherwise.
     * Only `channelUrl` is checked for null. `reactionKey` and `userId` are stored as given.
     */
    public ReactionRequest(boolean z, String str, long j, String str2, String str3) {
        String str4;
        Intrinsics.checkNotNullParameter(str, "channelUrl");
        this.messageId = j;
        this.reactionKey = str2;
        this.userId = str3;
        if (z) {
            ApiEndpoint apiEndpoint = ApiEndpoint.OPENCHANNELS_CHANNELURL_MESSAGES_MESSAGEID_REACTIONS;
            // The endpoint template is filled with two arguments in order: the URL-encoded channel
            // URL, then the message id. For example, with id 42 the second placeholder receives
            // 42. Encoding keeps special characters in the channel URL from breaking the path.
            String format = String.format(apiEndpoint.publicUrl(), Arrays.copyOf(new Object[]{UrlEncoder.encode(str), Long.valueOf(j)}, 2));
            Intrinsics.checkNotNullExpressionValue(format, "format(this, *args)");
            str4 = format;
        } else {
            ApiEndpoint apiEndpoint2 = ApiEndpoint.GROUPCHANNELS_CHANNELURL_MESSAGES_MESSAGEID_REACTIONS;
            String format2 = String.format(apiEndpoint2.publicUrl(), Arrays.copyOf(new Object[]{UrlEncoder.encode(str), Long.valueOf(j)}, 2));
            Intrinsics.checkNotNullExpressionValue(format2, "format(this, *args)");
            str4 = format2;
        }
        this.requestUrl = str4;
    }

    @Override
    public Map<String, String> getHeaders() {
        return RequestSpec.DefaultImpls.getHeaders(this);
    }

    @Override
    public boolean requiresAuth() {
        return RequestSpec.DefaultImpls.requiresAuth(this);
    }

    @Override
    public boolean isCurrentUserRequired() {
        return RequestSpec.DefaultImpls.isCurrentUserRequired(this);
    }

    @Override
    public Map<String, String> getCustomHeaders() {
        return RequestSpec.DefaultImpls.getCustomHeaders(this);
    }

    @Override
    public String getRequestId() {
        return RequestSpec.DefaultImpls.getRequestId(this);
    }

    @Override
    public String getUrl() {
        return this.requestUrl;
    }

    @Override
    public boolean isRetryable() {
        return RequestSpec.DefaultImpls.isRetryable(this);
    }

    @Override
    public SyncMode getSyncMode() {
        return RequestSpec.DefaultImpls.getSyncMode(this);
    }

    @Override
    public boolean logsEnabled() {
        return RequestSpec.DefaultImpls.logsEnabled(this);
    }

    @Override
    public boolean isAckRequired() {
        return RequestSpec.DefaultImpls.isAckRequired(this);
    }

    @Override
    public boolean autoRefreshesSession() {
        return RequestSpec.DefaultImpls.autoRefreshesSession(this);
    }

    @Override
    public Set<String> getParamKeys() {
        return RequestSpec.DefaultImpls.getParamKeys(this);
    }

    @Override
    public Map<String, String> getParams() {
        return RequestSpec.DefaultImpls.getParams(this);
    }

    @Override
    public RequestBody toRequestBody() {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("user_id", getUserId());
        jsonObject.addProperty("msg_id", Long.valueOf(this.messageId));
        JsonUtils2.addStringProperty(jsonObject, "reaction", this.reactionKey);
        // The timestamp is taken at the moment of each call, so building the body twice produces
        // different `updated_at` values.
        jsonObject.addProperty("updated_at", Long.valueOf(System.currentTimeMillis()));
        return JsonExtensionsKt.toRequestBody(jsonObject);
    }

    @Override
    public String getUserId() {
        return this.userId;
    }
}
