/*
 * Describes a request to leave a group channel. The URL is built once in the constructor from an
 * endpoint template and the encoded channel URL. getBody produces a JSON body with the user id and
 * the operator-removal flag. Every other request setting comes from BodyProvider's default
 * implementations.
 */
package app.core;

import com.google.gson.JsonObject;

import java.util.Arrays;
import java.util.Map;
import java.util.Set;

import okhttp3.RequestBody;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class LeaveChannelRequest implements BodyProvider {

  public final String channelUrl;
  public final boolean shouldRemoveOperator;
  public final String userId;
  public final String url;


  public LeaveChannelRequest(String channelUrl, boolean shouldRemoveOperator,
      String userId) {
    Intrinsics.checkNotNullParameter(channelUrl, "channelUrl");
    this.channelUrl = channelUrl;
    this.shouldRemoveOperator = shouldRemoveOperator;
    this.userId = userId;
    // String.format fills the endpoint template's placeholder with the URL-encoded channel URL.
    // Arrays.copyOf only yields the one-element argument array.
    String formatted = String.format(ApiEndpoint.GROUPCHANNELS_CHANNELURL_LEAVE.publicUrl(),
        Arrays.copyOf(new Object[]{UrlEncoder.encode(channelUrl)}, 1));
    Intrinsics.checkNotNullExpressionValue(formatted, "format(this, *args)");
    this.url = formatted;
  }

  @Override
  public RequestBody getBody() {
    JsonObject json = new JsonObject();
    // A null userId is passed through, and Gson stores it as JSON null.
    json.addProperty("user_id", getUserId());
    // Boolean.TRUE is passed as the default, and the lambda reads shouldRemoveOperator when the
    // body is built.
    JsonUtils2.addPropertyWithDefault(json, "should_remove_operator_status", Boolean.TRUE, new Function0() {
      @Override
      public final Boolean invoke() {
        return Boolean.valueOf(LeaveChannelRequest.this.shouldRemoveOperator);
      }
    });
    return JsonExtensionsKt.toRequestBody(json);
  }

  @Override
  public boolean isAuthRequired() {
    // This and most overrides below defer to the interface's default implementation. Only getBody,
    // getUrl and getUserId return values specific to this class.
    return BodyProvider.DefaultImpls.isAuthRequired(this);
  }

  @Override
  public boolean isRetryable() {
    return BodyProvider.DefaultImpls.isRetryable(this);
  }

  @Override
  public Map getHeaders() {
    return BodyProvider.DefaultImpls.getHeaders(this);
  }

  @Override
  public String getRequestTag() {
    return BodyProvider.DefaultImpls.getRequestTag(this);
  }

  @Override
  public String getUrl() {
    return this.url;
  }

  @Override
  public boolean isLoggable() {
    return BodyProvider.DefaultImpls.isLoggable(this);
  }

  @Override
  public RequestType getRequestType() {
    return BodyProvider.DefaultImpls.getRequestType(this);
  }

  @Override
  public Set getFieldNames() {
    return BodyProvider.DefaultImpls.getFieldNames(this);
  }

  /**
   * Returned exactly as given to the constructor, which does not check it, so it may be null.
   */
  @Override
  public String getUserId() {
    return this.userId;
  }

  @Override
  public boolean isUserRequired() {
    return BodyProvider.DefaultImpls.isUserRequired(this);
  }

  @Override
  public boolean isCacheable() {
    return BodyProvider.DefaultImpls.isCacheable(this);
  }

  @Override
  public boolean isDeferred() {
    return BodyProvider.DefaultImpls.isDeferred(this);
  }
}
