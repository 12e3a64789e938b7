/*
 * Holds one map feature: a fixed id, a Gson JSON properties object, and a replaceable GeoJSON
 * geometry with visible and enabled flags. Subclasses supply geometry computation and refresh.
 * getProperties and setCustomData work on the same live JSON object, while getPropertiesCopy
 * returns a detached deep copy. The Companion holds no members.
 */
package app.core;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.mapbox.geojson.Geometry;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public abstract class Feature2 {
   public static final Companion Companion = new Companion(null);
   public final String id;
   /**
    * The same instance is returned by getProperties and written by setCustomData, so changes
    * through either show up in the other.
    */
   public final JsonObject jsonObject;
   public Geometry geometry;
   /**
    * No constructor sets visible or enabled, so both start false until their setters run.
    */
   public boolean visible;
   public boolean enabled;

   public Feature2(String id, JsonObject jsonObject, Geometry geometry) {
      Intrinsics.checkNotNullParameter(id, "id");
      Intrinsics.checkNotNullParameter(jsonObject, "jsonObject");
      Intrinsics.checkNotNullParameter(geometry, "geometry");
      this.id = id;
      this.jsonObject = jsonObject;
      this.geometry = geometry;
   }

   public abstract Geometry computeGeometry(AttributionManager attributionManager, GeometryCallback callback);

   public final Geometry getGeometry() {
      return this.geometry;
   }

   public final String getFeatureId() {
      return this.id;
   }

   public final JsonObject getProperties() {
      return this.jsonObject;
   }

   /**
    * The deep copy can be edited without changing this feature's properties, unlike the object
    * from getProperties.
    */
   public final JsonObject getPropertiesCopy() {
      JsonObject copy = this.jsonObject.deepCopy();
      Intrinsics.checkNotNullExpressionValue(copy, "jsonObject.deepCopy()");
      return copy;
   }

   public final boolean getVisible() {
      return this.visible;
   }

   public final boolean getEnabled() {
      return this.enabled;
   }

   /**
    * Gson's add replaces any existing "custom_data" member and stores a null argument as JsonNull.
    */
   public void setCustomData(JsonElement customData) {
      this.jsonObject.add("custom_data", customData);
   }

   public final void setVisible(boolean visible) {
      this.visible = visible;
   }

   public final void setGeometry(Geometry geometry) {
      Intrinsics.checkNotNullParameter(geometry, "<set-?>");
      this.geometry = geometry;
   }

   public final void setEnabled(boolean enabled) {
      this.enabled = enabled;
   }

   public abstract void refresh();

   public static final class Companion {
      public Companion(DefaultConstructorMarker marker) {
         this();
      }

      public Companion() {
      }
   }
}
