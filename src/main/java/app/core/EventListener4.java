/*
 * Single-method callback that receives each Event, so a lambda can implement it.
 */
package app.core;

public interface EventListener4 {
   void onEvent(Event event);
}
