/*
 * Builds the request that invites a list of users into a group channel. The target URL is fixed
 * once at construction by formatting the encoded channel URL into the invite endpoint. The JSON
 * body carrying the user IDs is produced on each getBody call. Except for the URL and the sent
 * flag, every request property falls back to the CacheableRequest defaults.
 */
package app.core;

import com.google.gson.JsonObject;

import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Set;

import okhttp3.RequestBody;

public final class InviteUsersRequest implements CacheableRequest {

    /**
     * Declared as a raw List but always assigned the List<String> passed to the constructor. It is
     * serialized under "user_ids".
     */
    public final List userIds;
    public final String channelUrl;
    public final String url;
    /**
     * Read back by isSent and starts as false.
     */
    public boolean sent;

    public InviteUsersRequest(String channelUrl, List<String> userIds) {
        RuntimeChecks.checkNotNullParameter(channelUrl, "channelUrl");
        RuntimeChecks.checkNotNullParameter(userIds, "userIds");
        this.channelUrl = channelUrl;
        this.userIds = userIds;
        // The channel URL is encoded before substitution so its characters cannot break the path.
        // Arrays.copyOf with length 1 just passes the single argument through as the varargs
        // array.
        String format = String.format(ApiEndpoint.GROUPCHANNELS_CHANNELURL_INVITE.publicUrl(), Arrays.copyOf(new Object[]{UrlEncoder.encode(channelUrl)}, 1));
        RuntimeChecks.checkNotNullExpressionValue(format, "format(this, *args)");
        this.url = format;
    }

    @Override
    public RequestBody getBody() {
        // A new JsonObject is built on each call, so later changes to the userIds list show up in
        // the next body built.
        JsonObject jsonObject = new JsonObject();
        jsonObject.add("user_ids", JsonArrays.toJsonArray(this.userIds));
        return JsonExtensionsKt.toRequestBody(jsonObject);
    }

    @Override
    public boolean requiresAuthentication() {
        // This and the overrides below, other than getUrl and isSent, forward to the interface's
        // DefaultImpls, so changing those defaults changes this request too.
        return CacheableRequest.DefaultImpls.requiresAuthentication(this);
    }

    @Override
    public boolean isRetryable() {
        return CacheableRequest.DefaultImpls.isRetryable(this);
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
    public boolean isBackgroundAllowed() {
        return CacheableRequest.DefaultImpls.isBackgroundAllowed(this);
    }

    @Override
    public RequestKind getRequestKind() {
        return CacheableRequest.DefaultImpls.getRequestKind(this);
    }

    @Override
    public String getTag() {
        return CacheableRequest.DefaultImpls.getTag(this);
    }

    @Override
    public boolean isLoggingEnabled() {
        return CacheableRequest.DefaultImpls.isLoggingEnabled(this);
    }

    @Override
    public boolean isSessionRequired() {
        return CacheableRequest.DefaultImpls.isSessionRequired(this);
    }

    @Override
    public boolean isSent() {
        return this.sent;
    }

    @Override
    public Set getFlags() {
        return CacheableRequest.DefaultImpls.getFlags(this);
    }
}
