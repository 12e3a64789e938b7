/*
 * Describes a request for one channel's poll changelog. The constructor picks the open-channel or
 * group-channel endpoint template and fills it with the URL-encoded channel URL. getParams then
 * sends either a token or a change timestamp, together with the limit. Most other request settings
 * come from the interface's default implementations, and isDone reports the mutable done flag.
 */
package app.core;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public final class PollsChangelogRequest implements ChannelListParams {
   /**
    * Public and mutable; isDone reports its current value.
    */
   public boolean done;
   public final int limit;
   public final Either tokenOrTimestamp;
   public final String url;

   public PollsChangelogRequest(boolean openChannel, String channelUrl, Either tokenOrTimestamp, int limit) {
      Intrinsics.checkNotNullParameter(channelUrl, "channelUrl");
      Intrinsics.checkNotNullParameter(tokenOrTimestamp, "tokenOrTimestamp");
      this.tokenOrTimestamp = tokenOrTimestamp;
      this.limit = limit;
      String formatted;
      Object[] args;
      // openChannel picks one of two endpoint templates; each is formatted with a single argument,
      // the encoded channel URL.
      if (openChannel) {
         args = new Object[]{UrlEncoder.encode(channelUrl)};
         // Arrays.copyOf passes a copy of the argument array as the format's varargs.
         formatted = String.format(ApiEndpoint.OPENCHANNELS_POLLS_CHANGELOG.publicUrl(), Arrays.copyOf(args, args.length));
         Intrinsics.checkNotNullExpressionValue(formatted, "format(this, *args)");
      } else {
         args = new Object[]{UrlEncoder.encode(channelUrl)};
         formatted = String.format(ApiEndpoint.GROUPCHANNELS_POLLS_CHANGELOG.publicUrl(), Arrays.copyOf(args, args.length));
         Intrinsics.checkNotNullExpressionValue(formatted, "format(this, *args)");
      }

      this.url = formatted;
   }

   // Falls back to a limit of 100 when bit 8 of the mask is set.
   public PollsChangelogRequest(boolean openChannel, String channelUrl, Either tokenOrTimestamp, int limit, int mask, DefaultConstructorMarker marker) {
      // For example, mask 8 with limit 30 gives a limit of 100, while mask 0 keeps 30.
      this(openChannel, channelUrl, tokenOrTimestamp, (mask & 8) != 0 ? 100 : limit);
   }

   @Override
   public Map getHeaders() {
      return ChannelListParams.DefaultImpls.getHeaders(this);
   }

   @Override
   public boolean requiresUser() {
      return ChannelListParams.DefaultImpls.requiresUser(this);
   }

   @Override
   public boolean requiresSession() {
      return ChannelListParams.DefaultImpls.requiresSession(this);
   }

   @Override
   public Map getListParams() {
      return ChannelListParams.DefaultImpls.getListParams(this);
   }

   @Override
   public String getRequestId() {
      return ChannelListParams.DefaultImpls.getRequestId(this);
   }

   @Override
   public Map getParams() {
      // A new map is built on each call, so a caller that changes it does not affect later calls.
      HashMap params = new HashMap();
      Either token = this.tokenOrTimestamp;
      // A Left supplies the token parameter through putIfNotNull, and a Right supplies change_ts
      // as the decimal text of its long value, so 42 becomes "42". If the value is neither, no
      // token-type parameter is added.
      if (token instanceof Either.Left) {
         ParamUtils.putIfNotNull((Map)params, "token", ((Either.Left)token).getValue());
      } else if (token instanceof Either.Right) {
         params.put("change_ts", String.valueOf(((Number)((Either.Right)token).getValue()).longValue()));
      }

      // The limit is sent whichever form the token takes.
      params.put("limit", String.valueOf(this.limit));
      return (Map)params;
   }

   @Override
   public String getUrl() {
      return this.url;
   }

   @Override
   public boolean requiresAck() {
      return ChannelListParams.DefaultImpls.requiresAck(this);
   }

   @Override
   public SyncMode getSyncMode() {
      return ChannelListParams.DefaultImpls.getSyncMode(this);
   }

   @Override
   public String getTag() {
      return ChannelListParams.DefaultImpls.getTag(this);
   }

   @Override
   public boolean isLoggable() {
      return ChannelListParams.DefaultImpls.isLoggable(this);
   }

   @Override
   public boolean refreshesSession() {
      return ChannelListParams.DefaultImpls.refreshesSession(this);
   }

   @Override
   public boolean isDone() {
      return this.done;
   }

   @Override
   public Set getExcludedKeys() {
      return ChannelListParams.DefaultImpls.getExcludedKeys(this);
   }
}
