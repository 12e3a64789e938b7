/*
 * Describes one call that creates an open channel, carrying its settings from construction to the
 * multipart body sent to the server. The constructor fixes every field except pending, and takes
 * the target URL once from ApiEndpoint.OPENCHANNELS. getBody turns the text settings into form
 * parameters and attaches the cover image as the cover_file part. Other behaviour, such as
 * headers, retries and caching, is passed on to the defaults of CacheableRequest.
 */
package app.core;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import okhttp3.RequestBody;
import kotlin.jvm.internal.Intrinsics;

public final class CreateChannelRequest implements CacheableRequest {
   public final String name;
   public final String channelUrl;
   public final File coverFile;
   public final String data;
   public final String customType;
   public final List operatorIds;
   public final Boolean isEphemeral;
   /**
    * The one mutable field; it starts false and isPending returns it as it stands.
    */
   public boolean pending;
   public final String url;

   /**
    * Only coverFile is checked, and a null there throws at once; every other argument may be null.
    */
   public CreateChannelRequest(String name, String channelUrl, File coverFile, String data, String customType, List<String> operatorIds, Boolean isEphemeral) {
      Intrinsics.checkNotNullParameter(coverFile, "coverFile");
      this.name = name;
      this.channelUrl = channelUrl;
      this.coverFile = coverFile;
      this.data = data;
      this.customType = customType;
      this.operatorIds = operatorIds;
      this.isEphemeral = isEphemeral;
      this.url = ApiEndpoint.OPENCHANNELS.publicUrl();
   }

   @Override
   public RequestBody getBody() {
      // A new map is built on each call, so calling getBody twice yields two independent bodies
      // from the same fields.
      Map params = new HashMap();
      ParamUtils.putParam(params, "name", this.name);
      ParamUtils.putParam(params, "channel_url", this.channelUrl);
      ParamUtils.putParam(params, "data", this.data);
      ParamUtils.putParam(params, "custom_type", this.customType);
      // The operator id list is flattened into a single string by StringUtils.join before it is
      // sent.
      ParamUtils.putParam(params, "operator_ids", StringUtils.join(this.operatorIds));
      Boolean ephemeral = this.isEphemeral;
      // A set flag becomes the text "true" or "false"; an unset one passes null, as the other
      // optional fields do.
      ParamUtils.putParam(params, "is_ephemeral", ephemeral != null ? ephemeral.toString() : null);
      // 28 is the mask of arguments that take their default values
      return RequestBodyBuilder.buildMultipartBody(this.coverFile, params, "cover_file", null, null, null, 28, null);
   }

   @Override
   public boolean isPending() {
      return this.pending;
   }

   @Override
   public String getUrl() {
      return this.url;
   }

   /**
    * This and the overrides below add nothing of their own and return what the CacheableRequest
    * default implementations compute for this request.
    */
   @Override
   public boolean requiresAuthentication() {
      return CacheableRequest.DefaultImpls.requiresAuthentication(this);
   }

   @Override
   public boolean shouldRetry() {
      return CacheableRequest.DefaultImpls.shouldRetry(this);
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
   public boolean isLoggingEnabled() {
      return CacheableRequest.DefaultImpls.isLoggingEnabled(this);
   }

   @Override
   public ClientType getClientType() {
      return CacheableRequest.DefaultImpls.getClientType(this);
   }

   @Override
   public String getOrigin() {
      return CacheableRequest.DefaultImpls.getOrigin(this);
   }

   @Override
   public boolean isCacheEnabled() {
      return CacheableRequest.DefaultImpls.isCacheEnabled(this);
   }

   @Override
   public boolean isSessionRefreshEnabled() {
      return CacheableRequest.DefaultImpls.isSessionRefreshEnabled(this);
   }

   @Override
   public Set getTags() {
      return CacheableRequest.DefaultImpls.getTags(this);
   }
}
