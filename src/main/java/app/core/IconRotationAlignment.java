/*
 * Wraps an icon rotation alignment as a string value, with shared constants for "map", "viewport"
 * and "auto". Equality and hash code use only that string, so new IconRotationAlignment("map")
 * equals MAP even though it is a separate instance; toString renders
 * IconRotationAlignment(value=map).
 */
package app.core;

public final class IconRotationAlignment implements ClipValue {
   public static final IconRotationAlignment.Companion Companion = new IconRotationAlignment.Companion((DefaultConstructorMarker)null);
   public static final IconRotationAlignment MAP = new IconRotationAlignment("map");
   public static final IconRotationAlignment VIEWPORT = new IconRotationAlignment("viewport");
   public static final IconRotationAlignment AUTO = new IconRotationAlignment("auto");
   public final String value;

   /**
    * Any string is accepted without checking; it need not match one of the three constants.
    */
   public IconRotationAlignment(String value) {
      this.value = value;
   }

   @Override
   public boolean equals(Object other) {
      return other instanceof IconRotationAlignment
              && Intrinsics.areEqual(this.getValue(), ((IconRotationAlignment)other).getValue());
   }

   @Override
   public String getValue() {
      return this.value;
   }

   @Override
   public int hashCode() {
      // Calls hashCode on the value directly, so the value must be non-null here.
      return this.getValue().hashCode();
   }

   @Override
   public String toString() {
      StringBuilder builder = new StringBuilder();
      builder.append("IconRotationAlignment(value=");
      builder.append(this.getValue());
      builder.append(')');
      return builder.toString();
   }

   public static final class Companion {
      public Companion(DefaultConstructorMarker marker) {
         this();
      }

      public Companion() {
      }
   }
}
