/*
 * Describes the request that freezes or unfreezes a group channel. The constructor builds the URL
 * once by filling the freeze endpoint template with the URL-encoded channel URL. getBody sends
 * {"freeze": true} or {"freeze": false}. Only the URL, the body and the pending flag come from
 * this class; every other request setting is delegated to the BodyProvider defaults.
 */
package app.core;

import com.google.gson.JsonObject;

import java.util.Arrays;
import java.util.Map;
import java.util.Set;

import kotlin.jvm.internal.Intrinsics;
import okhttp3.RequestBody;

public final class FreezeChannelParams implements BodyProvider {
    public final boolean freeze;
    /**
     * Not final and false by default; isPending reports whatever value was last set on it.
     */
    public boolean pending;
    public final String url;

    public FreezeChannelParams(String channelUrl, boolean z) {
        Intrinsics.checkNotNullParameter(channelUrl, "channelUrl");
        this.freeze = z;
        // The Arrays.copyOf wrapper just forms the one-element varargs array. Encoding the channel
        // URL keeps characters such as '/' or '?' in it from changing the path structure.
        String format = String.format(ApiEndpoint.GROUPCHANNELS_CHANNELURL_FREEZE.publicUrl(), Arrays.copyOf(new Object[]{UrlEncoder.encode(channelUrl)}, 1));
        Intrinsics.checkNotNullExpressionValue(format, "format(this, *args)");
        this.url = format;
    }

    @Override
    public RequestBody getBody() {
        JsonObject jsonObject = new JsonObject();
        // Boxing to Boolean makes Gson write a JSON boolean and not the string "true" or "false".
        jsonObject.addProperty("freeze", Boolean.valueOf(this.freeze));
        return JsonExtensionsKt.toRequestBody(jsonObject);
    }

    @Override
    public boolean isAckRequired() {
        return BodyProvider.DefaultImpls.isAckRequired(this);
    }

    @Override
    public boolean isSessionKeyRequired() {
        return BodyProvider.DefaultImpls.isSessionKeyRequired(this);
    }

    @Override
    public Map getCustomHeaders() {
        return BodyProvider.DefaultImpls.getCustomHeaders(this);
    }

    @Override
    public String getRequestId() {
        return BodyProvider.DefaultImpls.getRequestId(this);
    }

    @Override
    public String getUrl() {
        return this.url;
    }

    @Override
    public boolean isLogEnabled() {
        return BodyProvider.DefaultImpls.isLogEnabled(this);
    }

    @Override
    public ClientType getClientType() {
        return BodyProvider.DefaultImpls.getClientType(this);
    }

    @Override
    public String getUserId() {
        return BodyProvider.DefaultImpls.getUserId(this);
    }

    @Override
    public boolean isCurrentUserRequired() {
        return BodyProvider.DefaultImpls.isCurrentUserRequired(this);
    }

    @Override
    public boolean isAutoRefreshSession() {
        return BodyProvider.DefaultImpls.isAutoRefreshSession(this);
    }

    @Override
    public boolean isPending() {
        return this.pending;
    }

    @Override
    public Set getExcludedKeys() {
        return BodyProvider.DefaultImpls.getExcludedKeys(this);
    }
}
