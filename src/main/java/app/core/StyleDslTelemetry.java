/*
 * Singleton that creates one telemetry event named "style/dsl" in its static initializer. The
 * getter returns that shared event rather than a new one.
 */
package app.core;

import com.mapbox.maps.module.TelemetryEvent;

public final class StyleDslTelemetry {
   public static final StyleDslTelemetry instance = new StyleDslTelemetry();
   public static final TelemetryEvent styleDslEvent;

   static {
      styleDslEvent = TelemetryEvent.Companion.create("style/dsl");
   }

   public final TelemetryEvent getStyleDslEvent() {
      return styleDslEvent;
   }
}
