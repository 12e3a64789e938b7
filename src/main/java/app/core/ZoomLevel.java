/*
 * Wraps a double zoom level with value-based equality, in the shape of a Kotlin inline class:
 * static _impl functions hold the logic, and the instance methods forward to them. normalizeLevel
 * returns its input unchanged, so of, box_impl and toLevel all keep the given number as it is.
 */
package app.core;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class ZoomLevel {
   public static final Companion Companion = new Companion(null);
   public final double level;

   public ZoomLevel(double level) {
      this.level = level;
   }

   public static double normalizeLevel(double level) {
      return level;
   }

   /** The zoom level as given (MapCameraPosition's zoom). */
   public static ZoomLevel of(double level) {
      return new ZoomLevel(toLevel(level));
   }

   public static final ZoomLevel box_impl(double v) {
      return new ZoomLevel(v);
   }

   public static final double toLevel(double level) {
      return normalizeLevel(level);
   }

   public static boolean equals_impl(double level, Object other) {
      if (!(other instanceof ZoomLevel)) {
         return false;
      } else {
         // Double.compare treats NaN as equal to NaN and 0.0 as different from -0.0.
         // Double.hashCode matches this, so equal objects hash alike.
         return Double.compare(level, ((ZoomLevel)other).getLevel()) == 0;
      }
   }

   public static int hashCode_impl(double level) {
      return Double.hashCode(level);
   }

   public static String toString_impl(double level) {
      return "ZoomLevel(level=" + level + ")";
   }

   @Override
   public boolean equals(Object other) {
      return equals_impl(this.level, other);
   }

   public final double getLevel() {
      return this.level;
   }

   @Override
   public int hashCode() {
      return hashCode_impl(this.level);
   }

   @Override
   public String toString() {
      return toString_impl(this.level);
   }

   public static final class Companion {
      public Companion() {
      }

      public Companion(DefaultConstructorMarker constructorMarker) {
         this();
      }

      /**
       * Returns the square of the raw value, passed through toLevel. For example, 3.0 gives 9.0
       * and 0.5 gives 0.25.
       */
      public final double fromRaw(double zoom) {
         return ZoomLevel.toLevel(Math.pow(zoom, 2.0));
      }
   }
}
