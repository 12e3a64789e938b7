/*
 * Stateless class with a single shared instance held in INSTANCE.
 */
package app.core;

public final class EmptyHolder {
   public static final EmptyHolder INSTANCE = new EmptyHolder();
}
