/*
 * A READ command whose JSON body carries a single channel_url field, taken from the URL given at
 * construction.
 */
package app.core;

import com.google.gson.JsonObject;

import kotlin.jvm.internal.Intrinsics;

public final class ChannelRequest extends SendSbCommand {
    public final String channelUrl;

    public ChannelRequest(String channelUrl) {
        super(MessageType.READ, null, 2, null);
        Intrinsics.checkNotNullParameter(channelUrl, "channelUrl");
        this.channelUrl = channelUrl;
    }

    @Override
    public JsonObject buildBody() {
        // A new body object is built on each call.
        JsonObject body = new JsonObject();
        body.addProperty("channel_url", this.channelUrl);
        return body;
    }
}
