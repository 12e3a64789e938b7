/*
 * Builds a Config by passing a new GesturesSettingsBuilder to the supplied initializer, then
 * finishing that builder.
 */
package app.core;

import app.core.G41;
import app.core.pp1;

public abstract class ConfigDsl {
   public static final Config build(G41 initializer) {
      pp1.l(initializer, "initializer");
      Config.GesturesSettingsBuilder builder = new Config.GesturesSettingsBuilder();
      initializer.invoke(builder);
      return builder.build();
   }
}
