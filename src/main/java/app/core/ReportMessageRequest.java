/*
 * Describes a request to report a single message. The constructor picks the open-channel or
 * group-channel endpoint and fills it with the URL-encoded channel url and the message id, then
 * stores the report fields. getBody turns those fields into JSON, skipping optional ones that are
 * null. Every other CacheableRequest setting comes from the interface's DefaultImpls.
 */
package app.core;

import com.google.gson.JsonObject;

import java.util.Arrays;
import java.util.Map;
import java.util.Set;

import okhttp3.RequestBody;

public final class ReportMessageRequest implements CacheableRequest {
   public final String offendingUserId;
   public final ReportCategoryInfo reportCategoryInfo;
   public final String reportDescription;
   public final String reportingUserId;
   public final String mesgToken;
   public final String url;

   /**
    * channelUrl and reportCategoryInfo must be non-null. offendingUserId, reportDescription,
    * mesgToken and reportingUserId may be null.
    */
   public ReportMessageRequest(boolean isOpenChannel, String channelUrl, long messageId, String offendingUserId, ReportCategoryInfo reportCategoryInfo, String reportDescription, String mesgToken, String reportingUserId) {
      Intrinsics.checkNotNullParameter(channelUrl, "channelUrl");
      Intrinsics.checkNotNullParameter(reportCategoryInfo, "reportCategoryInfo");
      this.offendingUserId = offendingUserId;
      this.reportCategoryInfo = reportCategoryInfo;
      this.reportDescription = reportDescription;
      this.mesgToken = mesgToken;
      this.reportingUserId = reportingUserId;
      String path;
      // The channel kind only selects which endpoint template is used. The arguments filled in
      // below are the same for both.
      if(isOpenChannel) {
         path = ApiEndpoint.REPORT_OPENCHANNELS_CHANNELURL_MESSAGES_MESSAGEID.publicUrl();
      } else {
         path = ApiEndpoint.REPORT_GROUPCHANNELS_CHANNELURL_MESSAGES_MESSAGEID.publicUrl();
      }

      // Fills the template with the encoded channel url first and the message id second, for
      // example id 42 as the second argument. The template must expect them in that order.
      path = String.format(path, Arrays.copyOf(new Object[]{UrlEncoder.encode(channelUrl), Long.valueOf(messageId)}, 2));
      Intrinsics.checkNotNullExpressionValue(path, "format(this, *args)");
      this.url = path;
   }

   @Override
   public String getUrl() {
      return this.url;
   }

   @Override
   public String getReportingUserId() {
      return this.reportingUserId;
   }

   /**
    * Like the overrides below, this defers to CacheableRequest.DefaultImpls and passes this
    * request in.
    */
   @Override
   public SyncMode getSyncMode() {
      return CacheableRequest.DefaultImpls.getSyncMode(this);
   }

   @Override
   public RequestBody getBody() {
      JsonObject body = new JsonObject();
      // Omitted from the body when null.
      JsonUtils2.addIfNotNull(body, "offending_user_id", this.offendingUserId);
      // report_category is always written from the category info.
      body.addProperty("report_category", this.reportCategoryInfo.getReportCategory());
      JsonUtils2.addIfNotNull(body, "report_description", this.reportDescription);
      // Always added. A null reporting user id becomes a JSON null instead of being left out.
      body.addProperty("reporting_user_id", this.getReportingUserId());
      JsonUtils2.addIfNotNull(body, "mesg_token", this.mesgToken);
      // A custom category name is sent only when the category info supplies one.
      JsonUtils2.addIfNotNull(body, "custom_report_category_name", this.reportCategoryInfo.getCustomCategoryName());
      return (RequestBody)JsonExtensionsKt.toRequestBody(body);
   }

   @Override
   public String getOriginalUrl() {
      return CacheableRequest.DefaultImpls.getOriginalUrl(this);
   }

   @Override
   public Set getExcludedKeys() {
      return CacheableRequest.DefaultImpls.getExcludedKeys(this);
   }

   @Override
   public Map getCustomHeaders() {
      return CacheableRequest.DefaultImpls.getCustomHeaders(this);
   }

   @Override
   public boolean isSecure() {
      return CacheableRequest.DefaultImpls.isSecure(this);
   }

   @Override
   public boolean isSessionKeyRequired() {
      return CacheableRequest.DefaultImpls.isSessionKeyRequired(this);
   }

   @Override
   public boolean isAutoRefreshSession() {
      return CacheableRequest.DefaultImpls.isAutoRefreshSession(this);
   }

   @Override
   public boolean isRetryable() {
      return CacheableRequest.DefaultImpls.isRetryable(this);
   }

   @Override
   public boolean isLogEnabled() {
      return CacheableRequest.DefaultImpls.isLogEnabled(this);
   }

   @Override
   public boolean isCurrentUserRequired() {
      return CacheableRequest.DefaultImpls.isCurrentUserRequired(this);
   }
}
