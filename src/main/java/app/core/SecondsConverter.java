/*
 * Converts milliseconds to whole seconds by integer division, so 1999 gives 1, while -1 passes
 * through unchanged instead of becoming 0.
 */
package app.core;

public abstract class SecondsConverter {
  public static int toSeconds(int millis) {
    if (millis == -1) {
      return -1;
    }
    return millis / 1000;
  }
}
