/*
 * Describes a request that sets a user's push trigger option for one channel. The URL is built
 * once in the constructor by filling the endpoint's public URL template with the URL-encoded user
 * id and channel URL. getBody sends the option's value under push_trigger_option, and every other
 * BodyProvider setting comes from the interface defaults.
 */
package app.core;

import com.google.gson.JsonObject;

import java.util.Arrays;
import java.util.Map;
import java.util.Set;

import okhttp3.RequestBody;

public final class PushPreferenceRequest implements BodyProvider {
  public final GroupChannel.PushTriggerOption pushTriggerOption;
  public final String userId;
  public final String url;

  @Override
  public boolean isCompressed() {
    return BodyProvider.Defaults.isCompressed(this);
  }

  @Override
  public boolean isRetryable() {
    return BodyProvider.Defaults.isRetryable(this);
  }

  @Override
  public Map getQueryParams() {
    return BodyProvider.Defaults.getQueryParams(this);
  }

  @Override
  public String getName() {
    return BodyProvider.Defaults.getName(this);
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
  public boolean isDebug() {
    return BodyProvider.Defaults.isDebug(this);
  }

  @Override
  public boolean shouldCache() {
    return BodyProvider.Defaults.shouldCache(this);
  }

  @Override
  public boolean isAuthenticated() {
    return BodyProvider.Defaults.isAuthenticated(this);
  }

  @Override
  public Set getFieldNames() {
    return BodyProvider.Defaults.getFieldNames(this);
  }

  /**
   * channelUrl and pushTriggerOption must be non-null, while userId may be null.
   */
  public PushPreferenceRequest(String channelUrl, GroupChannel.PushTriggerOption pushTriggerOption, String userId) {
    Intrinsics.checkNotNullParameter(channelUrl, "channelUrl");
    Intrinsics.checkNotNullParameter(pushTriggerOption, "pushTriggerOption");
    this.pushTriggerOption = pushTriggerOption;
    this.userId = userId;
    String publicUrl = ApiEndpoint.USERS_USERID_PUSHPREFERENCE_CHANNELURL.publicUrl();
    // userId is assigned above, so getUserId already returns it at this point.
    String currentUserId = getUserId();
    // Arguments fill the template in order, user id first and channel URL second; a null user id
    // is passed on as null without encoding.
    String format = String.format(publicUrl, Arrays.copyOf(new Object[]{currentUserId != null ? UrlEncoder.encode(currentUserId) : null, UrlEncoder.encode(channelUrl)}, 2));
    Intrinsics.checkNotNullExpressionValue(format, "format(this, *args)");
    this.url = format;
  }

  @Override
  public String getUserId() {
    return this.userId;
  }

  @Override
  public String getUrl() {
    return this.url;
  }

  @Override
  public RequestBody getBody() {
    JsonObject jsonObject = new JsonObject();
    // Builds a one-field JSON object holding the option's value.
    jsonObject.addProperty("push_trigger_option", this.pushTriggerOption.getValue());
    return JsonExtensionsKt.toRequestBody(jsonObject);
  }
}
