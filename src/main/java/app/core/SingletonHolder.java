/*
 * Exposes one eagerly created, stateless shared instance through INSTANCE.
 */
package app.core;

import androidx.annotation.NonNull;

public final class SingletonHolder {
  @NonNull
  public static final SingletonHolder INSTANCE = new SingletonHolder();
}
