/*
 * Request spec for deleting one message. The constructor picks the open-channel or group-channel
 * message URL, the body carries the message token, and every other setting comes from the
 * RequestSpec defaults.
 */
package app.core;

import com.google.gson.JsonObject;

import java.util.Arrays;
import java.util.Map;
import java.util.Set;

import okhttp3.RequestBody;

public final class DeleteMessageRequest implements RequestSpec {
    public boolean completed;
    public final String messageToken;
    public final String url;

    /**
     * When z is true the open-channel endpoint is used, and when false the group-channel one. str
     * is the channel URL, j is the message id and str2 is the message token.
     */
    public DeleteMessageRequest(boolean z, String str, long j, String str2) {
        String str3;
        Intrinsics.checkNotNullParameter(str, "channelUrl");
        this.messageToken = str2;
        if (z) {
            // The channel URL is URL-encoded before it fills the first placeholder, and the id
            // fills the second as a Long; for example, id 42 appears as 42 in the path.
            str3 = String.format(ApiEndpoint.OPENCHANNELS_CHANNELURL_MESSAGES_MESSAGEID.publicUrl(), Arrays.copyOf(new Object[]{UrlEncoder.encode(str), Long.valueOf(j)}, 2));
            Intrinsics.checkNotNullExpressionValue(str3, "format(this, *args)");
        } else {
            str3 = String.format(ApiEndpoint.GROUPCHANNELS_CHANNELURL_MESSAGES_MESSAGEID.publicUrl(), Arrays.copyOf(new Object[]{UrlEncoder.encode(str), Long.valueOf(j)}, 2));
            Intrinsics.checkNotNullExpressionValue(str3, "format(this, *args)");
        }
        this.url = str3;
    }

    @Override
    public RequestBody getRequestBody() {
        JsonObject jsonObject = new JsonObject();
        // The token goes under the key mesg_token, and the body is built fresh on each call.
        JsonUtils.addIfNotNull(jsonObject, "mesg_token", this.messageToken);
        return JsonExtensionsKt.toRequestBody(jsonObject);
    }

    @Override
    public Map getCustomHeaders() {
        // These overrides defer to the RequestSpec defaults, so only url, body and completion
        // differ from them.
        return RequestSpec.DefaultImpls.getCustomHeaders(this);
    }

    @Override
    public boolean isAckRequired() {
        return RequestSpec.DefaultImpls.isAckRequired(this);
    }

    @Override
    public boolean isLogEnabled() {
        return RequestSpec.DefaultImpls.isLogEnabled(this);
    }

    @Override
    public Map getUrlParams() {
        return RequestSpec.DefaultImpls.getUrlParams(this);
    }

    @Override
    public String getRequestId() {
        return RequestSpec.DefaultImpls.getRequestId(this);
    }

    @Override
    public Map getParams() {
        return RequestSpec.DefaultImpls.getParams(this);
    }

    @Override
    public String getUrl() {
        return this.url;
    }

    @Override
    public boolean isSessionKeyRequired() {
        return RequestSpec.DefaultImpls.isSessionKeyRequired(this);
    }

    @Override
    public SyncMode getSyncMode() {
        return RequestSpec.DefaultImpls.getSyncMode(this);
    }

    @Override
    public String getTag() {
        return RequestSpec.DefaultImpls.getTag(this);
    }

    @Override
    public boolean isAutoRefreshSession() {
        return RequestSpec.DefaultImpls.isAutoRefreshSession(this);
    }

    @Override
    public boolean isCurrentUserRequired() {
        return RequestSpec.DefaultImpls.isCurrentUserRequired(this);
    }

    @Override
    public boolean isCompleted() {
        // Returns the completed flag, which starts false.
        return this.completed;
    }

    @Override
    public Set getIgnoredKeys() {
        return RequestSpec.DefaultImpls.getIgnoredKeys(this);
    }
}
