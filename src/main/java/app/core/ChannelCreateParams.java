/*
 * Describes one request against a single open channel. The constructor builds the request URL by
 * putting the URL-encoded channelUrl into the OPENCHANNELS_CHANNELURL public template. getBody
 * turns the optional name, cover URL, data, custom type and operator ids into a JSON request body.
 * Everything else a BodyProvider reports, such as query params, caching, retry and sync mode,
 * comes from BodyProvider.DefaultImpls, so only the URL, body and enabled flag are specific to
 * this class.
 */
package app.core;

import com.google.gson.JsonObject;

import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Set;

import okhttp3.RequestBody;
import kotlin.jvm.internal.Intrinsics;

public final class ChannelCreateParams implements BodyProvider {
    /**
     * The constructor does not assign this field, so it starts false; callers set it directly and
     * isEnabled reports it.
     */
    public boolean enabled;
    public final String channelUrl;
    public final String customType;
    public final String data;
    public final String name;
    public final String coverUrl;
    public final List<String> operatorIds;
    public final String url;

    public ChannelCreateParams(String channelUrl, String name, String coverUrl, String data, String customType, List<String> operatorIds) {
        // Only channelUrl is required; the other five arguments may be null and are stored as
        // given.
        Intrinsics.checkNotNullParameter(channelUrl, "channelUrl");
        this.channelUrl = channelUrl;
        this.name = name;
        this.coverUrl = coverUrl;
        this.data = data;
        this.customType = customType;
        this.operatorIds = operatorIds;
        // The encoded channel URL fills the template's single placeholder, and Arrays.copyOf only
        // builds the one-element varargs array. The URL is computed once here, so getUrl returns
        // the same string on every call.
        String format = String.format(ApiEndpoint.OPENCHANNELS_CHANNELURL.publicUrl(), Arrays.copyOf(new Object[]{UrlEncoder.encode(channelUrl)}, 1));
        Intrinsics.checkNotNullExpressionValue(format, "format(this, *args)");
        this.url = format;
    }

    @Override
    public RequestBody getBody() {
        // The body is rebuilt on each call from the stored fields, using the snake_case JSON keys
        // below.
        JsonObject jsonObject = new JsonObject();
        JsonUtils2.addField(jsonObject, "name", name);
        JsonUtils2.addField(jsonObject, "cover_url", coverUrl);
        JsonUtils2.addField(jsonObject, "data", data);
        JsonUtils2.addField(jsonObject, "custom_type", customType);
        JsonUtils2.addField(jsonObject, "operator_ids", operatorIds);
        return JsonExtensionsKt.toRequestBody(jsonObject);
    }

    @Override
    public boolean isEnabled() {
        return this.enabled;
    }

    @Override
    public String getName() {
        return BodyProvider.DefaultImpls.getName(this);
    }

    @Override
    public String getEndpoint() {
        return BodyProvider.DefaultImpls.getEndpoint(this);
    }

    @Override
    public String getUrl() {
        return this.url;
    }

    @Override
    public Map getQueryParams() {
        return BodyProvider.DefaultImpls.getQueryParams(this);
    }

    @Override
    public Set getFieldNames() {
        return BodyProvider.DefaultImpls.getFieldNames(this);
    }

    @Override
    public boolean isSecure() {
        return BodyProvider.DefaultImpls.isSecure(this);
    }

    @Override
    public boolean shouldCache() {
        return BodyProvider.DefaultImpls.shouldCache(this);
    }

    @Override
    public boolean isRetryable() {
        return BodyProvider.DefaultImpls.isRetryable(this);
    }

    @Override
    public boolean isCompressed() {
        return BodyProvider.DefaultImpls.isCompressed(this);
    }

    @Override
    public boolean isDebug() {
        return BodyProvider.DefaultImpls.isDebug(this);
    }

    @Override
    public SyncMode getSyncType() {
        return BodyProvider.DefaultImpls.getSyncType(this);
    }
}
