/*
 * Immutable record of an analytics screen event: a key, a parameter map, a screen name and a class
 * name, all required to be non-null. Equality, hashing and the text form all cover the same four
 * fields, so two instances with equal values can stand in for each other as map keys or set
 * members.
 */
package app.core;

import java.util.Map;

import kotlin.jvm.internal.Intrinsics;

public final class AnalyticsScreenData {
   public final String key;
   public final Map params;
   public final String screenName;
   public final String className;

   /**
    * Each check throws before any field is set, so no instance with a null field can exist, and
    * hashCode relies on that. The params map is stored by reference, so if the caller later
    * changes it, this object's equals and hashCode change too.
    */
   public AnalyticsScreenData(String key, Map<String, ? extends Object> params, String screenName, String className) {
      Intrinsics.checkNotNullParameter(key, "key");
      Intrinsics.checkNotNullParameter(params, "params");
      Intrinsics.checkNotNullParameter(screenName, "screenName");
      Intrinsics.checkNotNullParameter(className, "className");
      this.key = key;
      this.params = params;
      this.screenName = screenName;
      this.className = className;
   }

   public final String getClassName() {
      return this.className;
   }

   public final String getKey() {
      return this.key;
   }

   public final Map getParams() {
      return this.params;
   }

   public final String getScreenName() {
      return this.screenName;
   }

   @Override
   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof AnalyticsScreenData)) {
         return false;
      } else {
         AnalyticsScreenData that = (AnalyticsScreenData)other;
         // Fields are compared in declaration order, and the first mismatch returns false.
         // areEqual delegates to equals, so params are compared by their map entries, not by
         // identity.
         if (!Intrinsics.areEqual(this.key, that.key)) {
            return false;
         } else if (!Intrinsics.areEqual(this.params, that.params)) {
            return false;
         } else if (!Intrinsics.areEqual(this.screenName, that.screenName)) {
            return false;
         } else {
            return Intrinsics.areEqual(this.className, that.className);
         }
      }
   }

   @Override
   public int hashCode() {
      // Uses the usual multiply-by-31 scheme, and overflow wraps silently. For example, field
      // hashes 1, 2, 3 and 4 give ((1*31+2)*31+3)*31+4 = 31810.
      return ((this.key.hashCode() * 31 + this.params.hashCode()) * 31 + this.screenName.hashCode()) * 31 + this.className.hashCode();
   }

   @Override
   public String toString() {
      String key = this.key;
      Map params = this.params;
      String screenName = this.screenName;
      String className = this.className;
      return "AnalyticsScreenData(key=" + key + ", params=" + params + ", screenName=" + screenName + ", className=" + className + ")";
   }
}
