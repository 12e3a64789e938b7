/*
 * Holds a default timeout of 15 minutes, converted to milliseconds once when the class is
 * initialized.
 */
package app.core;

public abstract class TimeoutDefaults {
   public static final long DEFAULT_TIMEOUT;

   static {
      DEFAULT_TIMEOUT = NumericUtils.toMillis(DurationFactory.toDuration(15, TimeUnitEnum.MINUTES));
   }

   public static final long getDefaultTimeout() {
      return DEFAULT_TIMEOUT;
   }
}
