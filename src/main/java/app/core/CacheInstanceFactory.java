/*
 * Factory callback that returns a new, empty CacheEntry on every invoke call.
 */
package app.core;

public final class CacheInstanceFactory implements Function0 {

  @Override
  public final CacheEntry invoke() {
    return new CacheEntry();
  }
}
