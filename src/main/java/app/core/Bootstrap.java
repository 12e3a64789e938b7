/*
 * Empty abstract class whose static warm-up hook does nothing.
 */
package app.core;

public abstract class Bootstrap {
  public static void warmUp() {}
}
