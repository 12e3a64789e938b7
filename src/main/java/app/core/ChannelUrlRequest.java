/*
 * Describes an API request for one channel: the constructor picks the open-channel or
 * group-channel endpoint template, puts the URL-encoded channel URL into it, and keeps the result.
 * Every other property except the enabled flag is delegated to RequestSpec.Defaults, so only the
 * URL and the enabled state differ from a default request.
 */
package app.core;

import java.util.Arrays;
import java.util.Map;
import java.util.Set;

import okhttp3.RequestBody;

public final class ChannelUrlRequest implements RequestSpec {
    /**
     * Mutable and never set by the constructor, so it starts false until a caller changes it.
     */
    public boolean enabled;
    public final String url;

    public ChannelUrlRequest(boolean isOpenChannel, String channelUrl) {
        String publicUrl;
        // A null channel URL fails here, before any template is formatted.
        Intrinsics.checkNotNullParameter(channelUrl, "channelUrl");
        if (isOpenChannel) {
            // The channel URL passes through UrlEncoder.encode before it fills the template's
            // placeholder; Arrays.copyOf with length 1 only builds the one-element varargs array
            // that String.format takes.
            String format = String.format(ApiEndpoint.OPENCHANNELS_CHANNELURL.publicUrl(), Arrays.copyOf(new Object[]{UrlEncoder.encode(channelUrl)}, 1));
            Intrinsics.checkNotNullExpressionValue(format, "format(this, *args)");
            publicUrl = format;
        } else {
            String format2 = String.format(ApiEndpoint.GROUPCHANNELS_CHANNELURL.publicUrl(), Arrays.copyOf(new Object[]{UrlEncoder.encode(channelUrl)}, 1));
            Intrinsics.checkNotNullExpressionValue(format2, "format(this, *args)");
            publicUrl = format2;
        }
        // url is final, so this request always targets the endpoint chosen in the constructor.
        this.url = publicUrl;
    }

    /**
     * Body, headers, method, flags and the other delegated properties come from
     * RequestSpec.Defaults, so a change there changes this request too.
     */
    @Override // RequestSpec
    public RequestBody getBody() {
        return RequestSpec.Defaults.getBody(this);
    }

    @Override // RequestSpec
    public Map getHeaders() {
        return RequestSpec.Defaults.getHeaders(this);
    }

    @Override // RequestSpec
    public boolean isRetryable() {
        return RequestSpec.Defaults.isRetryable(this);
    }

    @Override // RequestSpec
    public boolean isAuthenticated() {
        return RequestSpec.Defaults.isAuthenticated(this);
    }

    @Override // RequestSpec
    public Map getQueryParams() {
        return RequestSpec.Defaults.getQueryParams(this);
    }

    @Override // RequestSpec
    public String getMethod() {
        return RequestSpec.Defaults.getMethod(this);
    }

    @Override // RequestSpec
    public Map getParams() {
        return RequestSpec.Defaults.getParams(this);
    }

    @Override // RequestSpec
    public String getUrl() {
        return this.url;
    }

    @Override // RequestSpec
    public boolean isIdempotent() {
        return RequestSpec.Defaults.isIdempotent(this);
    }

    @Override // RequestSpec
    public SyncMode getSyncMode() {
        return RequestSpec.Defaults.getSyncMode(this);
    }

    @Override // RequestSpec
    public String getTag() {
        return RequestSpec.Defaults.getTag(this);
    }

    @Override // RequestSpec
    public boolean isCancelable() {
        return RequestSpec.Defaults.isCancelable(this);
    }

    @Override // RequestSpec
    public boolean isLoggable() {
        return RequestSpec.Defaults.isLoggable(this);
    }

    /**
     * Returns the field rather than a default, so the request reports itself as disabled unless
     * enabled has been set to true.
     */
    @Override // RequestSpec
    public boolean isEnabled() {
        return this.enabled;
    }

    @Override // RequestSpec
    public Set getFlags() {
        return RequestSpec.Defaults.getFlags(this);
    }
}
