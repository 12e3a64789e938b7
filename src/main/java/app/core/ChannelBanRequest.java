/*
 * Describes a request to ban a user from a channel, built once with its endpoint URL and sent with
 * a JSON body. The constructor picks the open-channel or group-channel ban endpoint and fills it
 * with the URL-encoded channel URL. getBody serializes the user, description and duration on each
 * call. Apart from url, body and the mutable submitted flag, every CacheableRequest property comes
 * from the interface's default implementations.
 */
package app.core;

import com.google.gson.JsonObject;

import java.util.Arrays;
import java.util.Map;
import java.util.Set;

import okhttp3.RequestBody;

public final class ChannelBanRequest implements CacheableRequest {
    public final String description;
    public final int seconds;
    /**
     * The class never sets this flag itself; isSubmitted only reads it, so it starts false.
     */
    public boolean submitted;
    public final String url;
    public final String userId;

    public ChannelBanRequest(boolean isOpen, String channelUrl, String userId, String description, int seconds) {
        NullChecks.checkNotNullParameter(channelUrl, "channelUrl");
        NullChecks.checkNotNullParameter(userId, "userId");
        this.userId = userId;
        this.description = description;
        this.seconds = seconds;
        // isOpen true selects the open-channel template and false the group-channel one; either is
        // filled with the single encoded channel URL as its only format argument.
        String url = isOpen
                ? String.format(ApiEndpoint.OPENCHANNELS_CHANNELURL_BAN.publicUrl(),
                        Arrays.copyOf(new Object[]{UrlEncoder.encode(channelUrl)}, 1))
                : String.format(ApiEndpoint.GROUPCHANNELS_CHANNELURL_BAN.publicUrl(),
                        Arrays.copyOf(new Object[]{UrlEncoder.encode(channelUrl)}, 1));
        NullChecks.checkNotNullExpressionValue(url, "format(this, *args)");
        this.url = url;
    }

    @Override // app.core.CacheableRequest
    public boolean isSubmitted() {
        return this.submitted;
    }

    @Override // app.core.CacheableRequest
    public Map getParams() {
        return CacheableRequest.DefaultImpls.getParams(this);
    }

    @Override // app.core.CacheableRequest
    public String getUrl() {
        return this.url;
    }

    @Override // app.core.CacheableRequest
    public Set getTags() {
        return CacheableRequest.DefaultImpls.getTags(this);
    }

    @Override // app.core.CacheableRequest
    public SyncMode getMethod() {
        return CacheableRequest.DefaultImpls.getMethod(this);
    }

    @Override // app.core.CacheableRequest
    public boolean isRevocable() {
        return CacheableRequest.DefaultImpls.isRevocable(this);
    }

    @Override // app.core.CacheableRequest
    public boolean isOptional() {
        return CacheableRequest.DefaultImpls.isOptional(this);
    }

    @Override // app.core.CacheableRequest
    public String getIdentifier() {
        return CacheableRequest.DefaultImpls.getIdentifier(this);
    }

    @Override // app.core.CacheableRequest
    public boolean isFinal() {
        return CacheableRequest.DefaultImpls.isFinal(this);
    }

    @Override // app.core.CacheableRequest
    public boolean isApplied() {
        return CacheableRequest.DefaultImpls.isApplied(this);
    }

    @Override // app.core.CacheableRequest
    public RequestBody getBody() {
        // A fresh JSON object is built on each call; since every field but submitted is final,
        // repeated calls give the same content.
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("user_id", this.userId);
        JsonUtils2.addProperty(jsonObject, "description", this.description);
        // seconds goes out as a JSON string, not a number: 60 becomes "60".
        jsonObject.addProperty("seconds", String.valueOf(this.seconds));
        return JsonExtensionsKt.toRequestBody(jsonObject);
    }

    @Override // app.core.CacheableRequest
    public String getTarget() {
        return CacheableRequest.DefaultImpls.getTarget(this);
    }

    @Override // app.core.CacheableRequest
    public boolean isValid() {
        return CacheableRequest.DefaultImpls.isValid(this);
    }
}
