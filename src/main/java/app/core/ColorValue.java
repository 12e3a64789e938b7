/*
 * Wraps a Mapbox Value as a color state value, built from a packed long color, from an Expression
 * or directly from a Value. Two shared instances mark the not-yet-set state (INITIAL) and an
 * explicit null (NULL_VALUE). isInitialized compares by identity with INITIAL, while equals and
 * hashCode compare the wrapped Value.
 */
package app.core;

import androidx.compose.ui.graphics.Color;

import com.mapbox.bindgen.Value;

public final class ColorValue implements StateValue {
   public static final ColorValue.Companion Companion;
   public static final ColorValue INITIAL;
   public static final ColorValue NULL_VALUE;
   public final Value value;

   static {
      Companion = new ColorValue.Companion(null);
      // isInitialized checks reference identity, so only this exact instance counts as
      // uninitialized.
      Value initialValue = Value.valueOf("ColorValue.INITIAL");
      Intrinsics.checkNotNullExpressionValue(initialValue, "valueOf(\"ColorValue.INITIAL\")");
      INITIAL = new ColorValue(initialValue);
      Value nullValue = Value.nullValue();
      Intrinsics.checkNotNullExpressionValue(nullValue, "nullValue()");
      NULL_VALUE = new ColorValue(nullValue);
   }

   public ColorValue(long color, DefaultConstructorMarker marker) {
      this(color);
   }

   public ColorValue(long color) {
      // Boxes the long into a Compose Color before ValueFactory converts it into a Value.
      this(ValueFactory.INSTANCE.fromColor(Color.box_impl(color)));
   }

   public ColorValue(Expression expression) {
      this(checkedExpressionValue(expression));
   }

   /**
    * The Expression is cast directly to Value, so an argument that is not a Value subtype makes
    * the cast throw ClassCastException.
    */
   private static Value checkedExpressionValue(Expression expression) {
      Intrinsics.checkNotNullParameter(expression, "expression");
      return (Value)expression;
   }

   public ColorValue(Value value) {
      Intrinsics.checkNotNullParameter(value, "value");
      this.value = value;
   }

   @Override
   public boolean isInitialized() {
      return this != INITIAL;
   }

   @Override
   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof ColorValue)) {
         return false;
      } else {
         ColorValue that = (ColorValue)other;
         return Intrinsics.areEqual(this.getValue(), that.getValue());
      }
   }

   @Override
   public Value getValue() {
      return this.value;
   }

   @Override
   public int hashCode() {
      return this.getValue().hashCode();
   }

   @Override
   public String toString() {
      return "ColorValue(value=" + this.getValue() + ")";
   }

   public static final class Companion {
      public Companion() {
      }

      public Companion(DefaultConstructorMarker marker) {
         this();
      }
   }
}
