/*
 * Combines five callback interfaces into one type; its static helpers forward attach and detach to
 * the Clickable defaults.
 */
package app.core;

public interface CompositeLifecycle extends Clickable, Observer2, StateCallbacks, ViewCallbacks, Scrollable {

  abstract class LifecycleDefaults {

    public static void invokeOnAttach(CompositeLifecycle lifecycle) {
      Clickable.Defaults.invokeOnAttach(lifecycle);
    }

    public static void invokeOnDetach(CompositeLifecycle lifecycle) {
      Clickable.Defaults.invokeOnDetach(lifecycle);
    }
  }

}
