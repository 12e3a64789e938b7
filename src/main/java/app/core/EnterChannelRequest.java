/*
 * Builds an ENTR command whose JSON body carries only the channel URL under the key channel_url.
 */
package app.core;

import com.google.gson.JsonObject;

public final class EnterChannelRequest extends SendSbCommand {
  public final String channelUrl;

  public EnterChannelRequest(String channelUrl) {
    super(MessageType.ENTR, null, 2, null);
    // The null check runs after the super call, before the field is stored.
    Intrinsics.checkNotNullParameter(channelUrl, "channelUrl");
    this.channelUrl = channelUrl;
  }

  @Override
  public JsonObject buildBody() {
    JsonObject value = new JsonObject();
    value.addProperty("channel_url", this.channelUrl);
    return value;
  }
}
