/*
 * Immutable layout settings for a schedule view: a background Color packed into a long, a
 * current-time indicator, a labels-to-events divider, and a minimum event height and end margin
 * held as Dp floats. Companion.invoke builds one inside composition and swaps in theme or Default
 * values for masked arguments. copy and copyWithDefaults derive new instances. equals, hashCode
 * and toString cover all five fields through the Color and Dp helpers.
 */
package app.core;

import androidx.compose.material3.MaterialTheme;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.graphics.Color;
import androidx.compose.ui.unit.Dp;

import app.core.Tm0;
import app.core.pp1;

public final class ScheduleLayoutParams {
   public static final Companion Companion = new Companion(null);
   /**
    * Compared, hashed and printed through the Color helpers, not as a plain long.
    */
   public final long backgroundColor;
   public final Decorations currentTimeIndicator;
   /**
    * Stored as raw floats but handled as Dp through the Dp helpers in equals, hashCode and
    * toString.
    */
   public final float eventsEndMargin;
   public final float eventsMinHeight;
   public final LabelsDivider labelsToEventsDivider;

   /**
    * The two object fields go through pp1.l before they are stored; the numeric ones are stored as
    * given.
    */
   public ScheduleLayoutParams(long backgroundColor, Decorations currentTimeIndicator, LabelsDivider labelsToEventsDivider, float eventsMinHeight, float eventsEndMargin) {
      pp1.l(currentTimeIndicator, "currentTimeIndicator");
      pp1.l(labelsToEventsDivider, "labelsToEventsDivider");
      this.backgroundColor = backgroundColor;
      this.currentTimeIndicator = currentTimeIndicator;
      this.labelsToEventsDivider = labelsToEventsDivider;
      this.eventsMinHeight = eventsMinHeight;
      this.eventsEndMargin = eventsEndMargin;
   }

   /**
    * Forwards all five values unchanged; the Tm0 argument is not stored.
    */
   public ScheduleLayoutParams(long backgroundColor, Decorations currentTimeIndicator, LabelsDivider labelsToEventsDivider, float eventsMinHeight, float eventsEndMargin, Tm0 marker) {
      this(backgroundColor, currentTimeIndicator, labelsToEventsDivider, eventsMinHeight, eventsEndMargin);
   }

   /**
    * Only bit 16 is read: with defaultsMask 17 and a 4 dp end margin, the result gets a 16 dp end
    * margin while backgroundColor still comes from the argument.
    */
   public ScheduleLayoutParams(long backgroundColor, Decorations currentTimeIndicator, LabelsDivider labelsToEventsDivider, float eventsMinHeight, float eventsEndMargin, int defaultsMask, Tm0 marker) {
      // Bit 16 of the mask selects the default end margin.
      this(backgroundColor, currentTimeIndicator, labelsToEventsDivider, eventsMinHeight, (defaultsMask & 16) != 0 ? Dp.constructor_impl(16) : eventsEndMargin, null);
   }

   /**
    * Each set bit keeps the field already in params instead of the argument: 1 background, 2
    * indicator, 4 divider, 8 minimum height, 16 end margin. Example: mask 9 keeps params'
    * background color and minimum height, and takes the indicator, divider and end margin from the
    * arguments.
    */
   public static ScheduleLayoutParams copyWithDefaults(ScheduleLayoutParams params, long backgroundColor, Decorations currentTimeIndicator, LabelsDivider labelsToEventsDivider, float eventsMinHeight, float eventsEndMargin, int defaultsMask, Object marker) {
      long color;
      if ((defaultsMask & 1) != 0) {
         color = params.backgroundColor;
      } else {
         color = backgroundColor;
      }

      Decorations indicator;
      if ((defaultsMask & 2) != 0) {
         indicator = params.currentTimeIndicator;
      } else {
         indicator = currentTimeIndicator;
      }

      LabelsDivider divider;
      if ((defaultsMask & 4) != 0) {
         divider = params.labelsToEventsDivider;
      } else {
         divider = labelsToEventsDivider;
      }

      float minHeight;
      if ((defaultsMask & 8) != 0) {
         minHeight = params.eventsMinHeight;
      } else {
         minHeight = eventsMinHeight;
      }

      float endMargin;
      if ((defaultsMask & 16) != 0) {
         endMargin = params.eventsEndMargin;
      } else {
         endMargin = eventsEndMargin;
      }

      // Going through copy passes the chosen indicator and divider through pp1.l again, and always
      // yields a new instance.
      return params.copy(color, indicator, divider, minHeight, endMargin);
   }

   public final ScheduleLayoutParams copy(long backgroundColor, Decorations currentTimeIndicator, LabelsDivider labelsToEventsDivider, float eventsMinHeight, float eventsEndMargin) {
      pp1.l(currentTimeIndicator, "currentTimeIndicator");
      pp1.l(labelsToEventsDivider, "labelsToEventsDivider");
      return new ScheduleLayoutParams(backgroundColor, currentTimeIndicator, labelsToEventsDivider, eventsMinHeight, eventsEndMargin, null);
   }

   public final long getBackgroundColor() {
      return this.backgroundColor;
   }

   public final Decorations getCurrentTimeIndicator() {
      return this.currentTimeIndicator;
   }

   public final float getEventsEndMargin() {
      return this.eventsEndMargin;
   }

   public final float getEventsMinHeight() {
      return this.eventsMinHeight;
   }

   public final LabelsDivider getLabelsToEventsDivider() {
      return this.labelsToEventsDivider;
   }

   /**
    * Combines the five fields in declaration order as h = h * 31 + next, using Color and Dp hashes
    * that match the helpers equals uses, so equal instances hash alike.
    */
   public int hashCode() {
      return (((Color.hashCode_impl(this.backgroundColor) * 31 + this.currentTimeIndicator.hashCode()) * 31 + this.labelsToEventsDivider.hashCode()) * 31 + Dp.hashCode_impl(this.eventsMinHeight)) * 31 + Dp.hashCode_impl(this.eventsEndMargin);
   }

   public String toString() {
      String color = Color.toString_impl(this.backgroundColor);
      String minHeight = Dp.toString_impl(this.eventsMinHeight);
      String endMargin = Dp.toString_impl(this.eventsEndMargin);
      StringBuilder builder = new StringBuilder();
      builder.append("ScheduleLayoutParams(backgroundColor=");
      builder.append(color);
      builder.append(", currentTimeIndicator=");
      builder.append(this.currentTimeIndicator);
      builder.append(", labelsToEventsDivider=");
      builder.append(this.labelsToEventsDivider);
      builder.append(", eventsMinHeight=");
      builder.append(minHeight);
      builder.append(", eventsEndMargin=");
      builder.append(endMargin);
      builder.append(")");
      return builder.toString();
   }

   /**
    * Null and other types return false; the fields are compared in declaration order and the first
    * mismatch ends the check.
    */
   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof ScheduleLayoutParams)) {
         return false;
      } else {
         ScheduleLayoutParams params = (ScheduleLayoutParams) other;
         if (!Color.equals_impl0(this.backgroundColor, params.backgroundColor)) {
            return false;
         } else if (!pp1.g(this.currentTimeIndicator, params.currentTimeIndicator)) {
            return false;
         } else if (!pp1.g(this.labelsToEventsDivider, params.labelsToEventsDivider)) {
            return false;
         } else if (!Dp.equals_impl0(this.eventsMinHeight, params.eventsMinHeight)) {
            return false;
         } else {
            return Dp.equals_impl0(this.eventsEndMargin, params.eventsEndMargin);
         }
      }
   }

   public static final class Companion {

      public Companion() {
      }

      public Companion(Tm0 marker) {
         this();
      }

      /**
       * Here a set bit means use a built-in default, not a current value. Bit 1 takes the surface
       * color of the MaterialTheme color scheme read through composer, 2 and 4 take the Default
       * constants of Decorations and LabelsDivider, 8 gives 0 dp and 16 gives 16 dp. Example: mask
       * 24 keeps the passed color, indicator and divider but forces a 0 dp height and a 16 dp end
       * margin.
       */
      public final ScheduleLayoutParams invoke(long backgroundColor, Decorations currentTimeIndicator, LabelsDivider labelsToEventsDivider, float eventsMinHeight, float eventsEndMargin, Composer composer, int changed, int defaultsMask) {
         long color = backgroundColor;
         Decorations indicator = currentTimeIndicator;
         LabelsDivider divider = labelsToEventsDivider;
         float minHeight = eventsMinHeight;
         float endMargin = eventsEndMargin;
         if ((defaultsMask & 1) != 0) {
            color = MaterialTheme.INSTANCE.getColorScheme(composer, MaterialTheme.$stable).getSurface_0d7_KjU();
         }

         if ((defaultsMask & 2) != 0) {
            indicator = Decorations.Companion.Default;
         }

         if ((defaultsMask & 4) != 0) {
            divider = LabelsDivider.Companion.Default;
         }

         if ((defaultsMask & 8) != 0) {
            minHeight = Dp.constructor_impl(0);
         }

         if ((defaultsMask & 16) != 0) {
            endMargin = Dp.constructor_impl(16);
         }

         // Start and end are each guarded by isTraceInProgress and must stay paired around the
         // construction; an early return added between them would leave a trace section open.
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-890815929, changed, -1, "com.example.schedule.uiConfig.ScheduleLayoutParams.Companion.invoke (SingleScheduleConfig.kt:146)");
         }

         ScheduleLayoutParams params = new ScheduleLayoutParams(color, indicator, divider, minHeight, endMargin, null);
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
         }

         return params;
      }
   }
}
