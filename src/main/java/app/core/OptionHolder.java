/*
 * Singleton holding three shared Option.Value instances created when the class loads. Static
 * fields initialize in textual order, so fallbackOptions exists before androidXOptions is built
 * from it.
 */
package app.core;

public final class OptionHolder {

   public static final OptionHolder INSTANCE = new OptionHolder();

   public static final Option.Value defaultOptions = Option.Companion.create();

   public static final Option.Value fallbackOptions = Option.Companion.create();

   // derived from the second option value
   public static final Option.Value androidXOptions = Option.Companion.createFrom(OptionHolder.fallbackOptions);

   public final Option.Value getDefaultOptions() {
      return defaultOptions;
   }
   
}
