/*
 * Describes an HTTP request to the group-channel mark-as-delivered endpoint, exposing its url,
 * body, headers and flags through BodyProvider. The url is built once at construction from the
 * channel url. The body carries message_id only when it applies, and a Session-Key header is sent
 * only when a key is present. isRetryable is fixed to false, isAuthenticated and getUrl read
 * fields, getBody and getHeaders build their own values, and the remaining flags delegate to
 * BodyProvider.Defaults.
 */
package app.core;

import com.google.gson.JsonObject;

import java.util.Arrays;
import java.util.Map;
import java.util.Set;

import okhttp3.RequestBody;

public final class MarkAsDeliveredRequest implements BodyProvider {
    /**
     * Starts out false and is not assigned in this class, so isAuthenticated reports false unless
     * other code sets it.
     */
    public boolean authenticated;
    public final long messageId;
    public final String sessionKey;
    public final String url;

    public MarkAsDeliveredRequest( String channelUrl, long messageId,  String sessionKey) {
        Intrinsics.checkNotNullParameter(channelUrl, "channelUrl");
        this.messageId = messageId;
        this.sessionKey = sessionKey;
        // The encoded channel url fills the single placeholder in the endpoint's public url
        // pattern.
        String format = String.format(ApiEndpoint.GROUPCHANNELS_CHANNELURL_MESSAGES_MARKASDELIVERED.publicUrl(), Arrays.copyOf(new Object[]{UrlEncoder.encode(channelUrl)}, 1));
        Intrinsics.checkNotNullExpressionValue(format, "format(this, *args)");
        url = format;
    }

    /**
     * Static accessor that the condition lambda in getBody reads.
     */
    public static final long getMessageId(MarkAsDeliveredRequest markAsDeliveredRequest) {
        return markAsDeliveredRequest.messageId;
    }

    @Override
    public boolean isAuthenticated() {
        return authenticated;
    }

    @Override
    public RequestBody getBody() {
        JsonObject jsonObject = new JsonObject();
        // The message id is only written when it is positive
        JsonUtils2.putConditional(jsonObject, "message_id", messageId, () -> getMessageId(this) > 0L);
        return JsonExtensionsKt.toRequestBody(jsonObject);
    }

    @Override
    public  Map getHeaders() {
        // A null or empty session key sends no headers. Otherwise the map holds only Session-Key.
        if (!(sessionKey == null || sessionKey.length() == 0)) {
            return MapCapacity.singletonMap(PairFactory2.to("Session-Key", sessionKey));
        }
        return MapUtils.emptyMap();
    }

    @Override
    public boolean isEmptyBody() {
        return BodyProvider.Defaults.isRetryable(this);
    }

    @Override
    public boolean isRetryable() {
        // Reports false whatever the defaults would say.
        return false;
    }

    @Override
    public boolean shouldSkipBody() {
        return BodyProvider.Defaults.isCompressed(this);
    }

    @Override
    public Set getFieldNames() {
        return BodyProvider.Defaults.getFieldNames(this);
    }

    @Override
    public String getName() {
        return BodyProvider.Defaults.getName(this);
    }

    @Override
    public String getUrl() {
        return url;
    }

    @Override
    public boolean isSecure() {
        return BodyProvider.Defaults.isSecure(this);
    }

    @Override
    public SyncMode getSyncType() {
        return BodyProvider.Defaults.getSyncType(this);
    }

    @Override
    public String getEndpoint() {
        return BodyProvider.Defaults.getEndpoint(this);
    }

    @Override
    public boolean isDebug() {
        return BodyProvider.Defaults.isDebug(this);
    }
}
