package app.core;

/**
 * A lower and an upper value, each an AppCoroutineContext.
 */
public interface Bounds {
   AppCoroutineContext getLower();

   AppCoroutineContext getUpper();
}
