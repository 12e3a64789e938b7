/*
 * Callback that receives map idle events.
 */
package app.core;

public interface EventHandler {
    void onEvent(MapIdleEvent event);
}
