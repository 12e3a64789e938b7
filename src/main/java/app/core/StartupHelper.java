/*
 * Exposes a static warmUp hook whose body does nothing.
 */
package app.core;

public abstract class StartupHelper {
   public static void warmUp() {
   }
}
