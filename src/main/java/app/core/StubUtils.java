/*
 * Abstract holder whose only method, prepare, does nothing.
 */
package app.core;

public abstract class StubUtils {

   public static void prepare() {
   }
}
