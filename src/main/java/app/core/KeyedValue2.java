/*
 * Pairs a non-null ConnectionResult with an int index as an immutable value.
 */
package app.core;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.internal.Preconditions;

public final class KeyedValue2 {
  public final ConnectionResult key;
  public final int index;

  public KeyedValue2(ConnectionResult key, int index) {
    // Rejects a null key at construction, so getKey never returns null; the index has no range
    // check.
    Preconditions.checkNotNull(key);
    this.key = key;
    this.index = index;
  }

  public final int getIndex() {
    return this.index;
  }

  public final ConnectionResult getKey() {
    return this.key;
  }
}
