package app.core;

/**
 * Three lifecycle hooks with no defaults; implementors must provide all three.
 */
public interface LifecycleObserver2 {
  void onDestroy();

  void onStart();

  void onStop();
}
