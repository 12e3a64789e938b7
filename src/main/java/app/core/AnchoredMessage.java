/*
 * Builds a marker message from an anchor message. It takes the anchor's channel URL and timing,
 * and its text is always the formatted creation time, not stored text. The base constructor gets
 * the channel URL, the anchor's creation time plus its message id, and the anchor's creation time
 * minus one. The request id joins the anchor's request id with this marker's own creation time.
 */
package app.core;

import kotlin.jvm.internal.Intrinsics;

public class AnchoredMessage extends MessageBase {
   public final BaseMessage3 anchor;

   public AnchoredMessage(BaseMessage3 anchor) {
      // The mask 8 marks the fourth argument, passed as null, to take its default value.
      super(anchor.getChannelUrl(), anchor.getCreatedAt() + anchor.getMessageId(), anchor.getCreatedAt() - 1L, null, 8, null);
      Intrinsics.checkNotNullParameter(anchor, "anchor");
      this.anchor = anchor;
   }

   @Override
   public String getMessage() {
      // The text is rebuilt from getCreatedAt on every call, so it follows the creation time given
      // in the constructor.
      String formatted = TimeFormatter.formatTimelineMessage(this.getCreatedAt());
      Intrinsics.checkNotNullExpressionValue(formatted, "formatTimelineMessage(createdAt)");
      return formatted;
   }

   @Override
   public void setMessage(String message) {
      Intrinsics.checkNotNullParameter(message, "message");
      super.setMessage(message);
   }

   @Override
   public String getRequestId() {
      // For an anchor request id "r1" and a creation time of 999, the result is "r1999", with no
      // separator.
      StringBuilder requestId = new StringBuilder();
      requestId.append(this.anchor.getRequestId());
      requestId.append(this.getCreatedAt());
      return requestId.toString();
   }
}
