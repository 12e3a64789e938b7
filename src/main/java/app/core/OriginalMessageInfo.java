/*
 * Holds a timestamp and a message id read from a Gson JsonObject under the keys "ts" and "id", and
 * writes them back under the same keys.
 */
package app.core;

import com.google.gson.JsonObject;

public final class OriginalMessageInfo {
   public final long createdAt;
   public final long messageId;

   public OriginalMessageInfo(JsonObject jsonObject) {
      Intrinsics.checkNotNullParameter(jsonObject, "jsonObject");
      // Missing keys default to 0, so toJson writes 0 instead of omitting the key.
      this.createdAt = JsonUtils2.getLongOrDefault(jsonObject, "ts", 0L);
      this.messageId = JsonUtils2.getLongOrDefault(jsonObject, "id", 0L);
   }

   public final JsonObject toJson() {
      JsonObject object = new JsonObject();
      object.addProperty("ts", Long.valueOf(this.createdAt));
      object.addProperty("id", Long.valueOf(this.messageId));
      return object;
   }

   @Override
   public String toString() {
      return "OriginalMessageInfo(createdAt=" + this.createdAt + ", messageId=" + this.messageId + ")";
   }
}
