/*
 * Time source that reports wall-clock time in microseconds, with only millisecond precision.
 */
package app.core;

public final class MicrosClock implements TimeSource {
   public static final MicrosClock INSTANCE = new MicrosClock();

   @Override
   public long nowMicros() {
      // Multiplying the milliseconds by 1000 gives microseconds whose last three digits are always
      // zero.
      return System.currentTimeMillis() * 1000L;
   }
}
