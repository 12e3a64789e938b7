/*
 * A value type that pairs an interval with a horizontal position and width, both stored as Percent
 * values. Instances come from the Factory companion, which rejects placements where x plus width
 * exceeds 1 and converts both floats through Percent.of. Equality and hashing combine the event
 * with Percent's comparison and hash of x and width.
 */
package app.core;

public final class PlacedEvent {
   public static final PlacedEvent.Factory companion;
   public final Interval event;
   public final float width;
   public final float x;

   static {
      companion = new PlacedEvent.Factory((DefaultConstructorMarker)null);
   }

   public PlacedEvent(Interval event, float x, float width) {
      this.event = event;
      this.x = x;
      this.width = width;
   }

   /**
    * Marker-taking overload that only delegates to the primary constructor; the factory calls this
    * form.
    */
   public PlacedEvent(Interval event, float x, float width, DefaultConstructorMarker marker) {
      this(event, x, width);
   }

   public final Interval getEvent() {
      return this.event;
   }

   public final float getWidth() {
      return this.width;
   }

   public final float getX() {
      return this.x;
   }

   @Override
   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof PlacedEvent)) {
         return false;
      } else {
         PlacedEvent that = (PlacedEvent)other;
         if (!Intrinsics.areEqual(this.event, that.event)) {
            return false;
         } else if (!Percent.equalsImpl(this.x, that.x)) {
            return false;
         } else {
            return Percent.equalsImpl(this.width, that.width);
         }
      }
   }

   @Override
   public int hashCode() {
      // Standard 31-multiplier combination over the same three fields that equals compares, so
      // equal objects hash alike.
      return (this.event.hashCode() * 31 + Percent.hashCodeImpl(this.x)) * 31 + Percent.hashCodeImpl(this.width);
   }

   @Override
   public String toString() {
      StringBuilder builder = new StringBuilder();
      builder.append("PlacedEvent(event=");
      builder.append(this.event);
      builder.append(", x=");
      builder.append(Percent.toStringImpl(this.x));
      builder.append(", width=");
      builder.append(Percent.toStringImpl(this.width));
      builder.append(")");
      return builder.toString();
   }

   public static final class Factory {
      public Factory() {
      }

      public Factory(DefaultConstructorMarker marker) {
         this();
      }

      /**
       * The event must be non-null. Only the sum of x and width is checked; each value is
       * otherwise passed unchanged to Percent.of.
       */
      public final PlacedEvent create(Interval event, float xPercent, float widthPercent) {
         Intrinsics.checkNotNullParameter(event, "event");
         boolean fits;
         // The small margin above 1 absorbs float rounding. x 0.6 plus width 0.4 passes even if
         // the sum rounds slightly above 1, while 0.7 plus 0.4, which is 1.1, throws.
         if (xPercent + widthPercent <= 1.000001F) {
            fits = true;
         } else {
            fits = false;
         }

         if (!fits) {
            StringBuilder builder = new StringBuilder();
            builder.append("xPercent + widthPercent must be <= 1. x:");
            builder.append(xPercent);
            builder.append(", width: ");
            builder.append(widthPercent);
            throw new IllegalArgumentException(builder.toString().toString());
         } else {
            Percent.Companion percent = Percent.Companion;
            return new PlacedEvent(event, percent.of(xPercent), percent.of(widthPercent), (DefaultConstructorMarker)null);
         }
      }
   }
}
