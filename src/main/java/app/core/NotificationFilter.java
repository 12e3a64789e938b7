/*
 * Notification filter read from a JSON object with the keys id, name and is_default, each with a
 * default when missing. toJsonObject writes the same three keys, so its output rebuilds a filter
 * with the same values.
 */
package app.core;

import com.google.gson.JsonObject;

public final class NotificationFilter {
   public final long id;
   public final String name;
   public final boolean isDefault;
   public final Lazy customType;

   public NotificationFilter(JsonObject obj) {
      Intrinsics.checkNotNullParameter(obj, "obj");
      this.id = JsonUtils2.getLong(obj, "id", 0L);
      this.name = JsonUtils2.getString(obj, "name", "");
      this.isDefault = JsonUtils2.getBoolean(obj, "is_default", false);
      // Computed through the lazy holder when first asked for: a default filter gives "*", any
      // other its id in decimal, so id 42 gives "42". It is not written by toJsonObject and is
      // derived again on reading.
      this.customType = LazyFactory.create((Function0)(new Function0() {
         @Override
         public final String invoke() {
            return NotificationFilter.this.isDefault() ? "*" : String.valueOf(NotificationFilter.this.getId());
         }
      }));
   }

   public final long getId() {
      return this.id;
   }

   public final String getName() {
      return this.name;
   }

   public final boolean isDefault() {
      return this.isDefault;
   }

   public final String getCustomType() {
      return (String)this.customType.getValue();
   }

   public final JsonObject toJsonObject() {
      JsonObject obj = new JsonObject();
      obj.addProperty("id", this.id);
      obj.addProperty("name", this.name);
      obj.addProperty("is_default", this.isDefault);
      return obj;
   }

   @Override
   public String toString() {
      return "NotificationFilter(id='" + this.id + "', name='" + this.name + "', isDefault=" + this.isDefault + ", customType=" + this.getCustomType() + ")";
   }
}
