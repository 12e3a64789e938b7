/*
 * Describes the request for a reaction on a message. The constructor chooses the open-channel or
 * group-channel reactions endpoint from a flag. It fills that template with the URL-encoded
 * channel URL and the message id. The body is a JSON object with user_id and reaction. The URL,
 * body and user id come from this class; every other request setting is delegated to the
 * CacheableRequest defaults.
 */
package app.core;

import com.google.gson.JsonObject;

import java.util.Arrays;
import java.util.Map;
import java.util.Set;

import kotlin.jvm.internal.Intrinsics;
import okhttp3.RequestBody;

public final class ReactionParams implements CacheableRequest {
    public final String reaction;
    public final String url;
    public final String userId;

    public ReactionParams(boolean z, String channelUrl, long j, String reaction, String userId) {
        Intrinsics.checkNotNullParameter(channelUrl, "channelUrl");
        this.reaction = reaction;
        this.userId = userId;
        // true selects the open-channel template and false the group-channel one. In both, the
        // encoded channel URL fills the first placeholder and the message id j the second; for j =
        // 42 that segment reads 42.
        if (z) {
            String format = String.format(ApiEndpoint.OPENCHANNELS_CHANNELURL_MESSAGES_MESSAGEID_REACTIONS.publicUrl(), Arrays.copyOf(new Object[]{UrlEncoder.encode(channelUrl), Long.valueOf(j)}, 2));
            Intrinsics.checkNotNullExpressionValue(format, "format(this, *args)");
            this.url = format;
            return;
        }
        String format2 = String.format(ApiEndpoint.GROUPCHANNELS_CHANNELURL_MESSAGES_MESSAGEID_REACTIONS.publicUrl(), Arrays.copyOf(new Object[]{UrlEncoder.encode(channelUrl), Long.valueOf(j)}, 2));
        Intrinsics.checkNotNullExpressionValue(format2, "format(this, *args)");
        this.url = format2;
    }

    @Override
    public RequestBody getBody() {
        JsonObject jsonObject = new JsonObject();
        // Gson's addProperty stores a null user id as JSON null. The reaction goes through
        // JsonUtils2.putString, so its null handling is that helper's.
        jsonObject.addProperty("user_id", getUserId());
        JsonUtils2.putString(jsonObject, "reaction", this.reaction);
        return JsonExtensionsKt.toRequestBody(jsonObject);
    }

    @Override
    public boolean isAckRequired() {
        return CacheableRequest.DefaultImpls.isAckRequired(this);
    }

    @Override
    public boolean isSessionKeyRequired() {
        return CacheableRequest.DefaultImpls.isSessionKeyRequired(this);
    }

    @Override
    public Map getCustomHeaders() {
        return CacheableRequest.DefaultImpls.getCustomHeaders(this);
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
    public boolean isLogEnabled() {
        return CacheableRequest.DefaultImpls.isLogEnabled(this);
    }

    @Override
    public ClientType getClientType() {
        return CacheableRequest.DefaultImpls.getClientType(this);
    }

    @Override
    public String getUserId() {
        // Overrides the interface default with the id given to the constructor; getBody reads its
        // user_id from here.
        return this.userId;
    }

    @Override
    public boolean isCurrentUserRequired() {
        return CacheableRequest.DefaultImpls.isCurrentUserRequired(this);
    }

    @Override
    public boolean isAutoRefreshSession() {
        return CacheableRequest.DefaultImpls.isAutoRefreshSession(this);
    }

    @Override
    public boolean isPending() {
        return CacheableRequest.DefaultImpls.isPending(this);
    }

    @Override
    public Set getExcludedKeys() {
        return CacheableRequest.DefaultImpls.getExcludedKeys(this);
    }
}
