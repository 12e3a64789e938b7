/*
 * Thread-safe lazy value: value holds the UNINITIALIZED_VALUE sentinel until the first getValue
 * runs the initializer under lock and stores its result in the volatile field.
 */
package app.core;

import java.io.Serializable;
import kotlin.Lazy;
import kotlin.UNINITIALIZED_VALUE;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class SafeLazy implements Lazy, Serializable {
  public Function0 initializer;
  public volatile Object value;
  public final Object lock;

  public SafeLazy(Function0 initializer, Object lock) {
    Intrinsics.checkNotNullParameter(initializer, "initializer");
    this.initializer = initializer;
    this.value = UNINITIALIZED_VALUE.INSTANCE;
    this.lock = lock == null ? this : lock;
  }

  public SafeLazy(Function0 initializer, Object lock, int mask, DefaultConstructorMarker marker) {
    // Default-argument bridge: bit 2 of mask discards lock, so the instance synchronises on
    // itself.
    this(initializer, (mask & 2) != 0 ? null : lock);
  }

  // Runs the initializer at most once, under the lock.
  @Override
  public Object getValue() {
    Object current = this.value;
    UNINITIALIZED_VALUE uninitialized = UNINITIALIZED_VALUE.INSTANCE;
    // The fast path reads the volatile field without locking; the check repeats inside the lock
    // because another thread may have initialised it meanwhile.
    if (current != uninitialized) {
      return current;
    } else {
      synchronized (lock) {
        current = value;
        if (current == uninitialized) {
          Function0 pendingInitializer = initializer;
          Intrinsics.checkNotNull(pendingInitializer);
          // If the initializer throws, value stays uninitialised and initializer is kept, so a
          // later call retries.
          value = pendingInitializer.invoke();
          initializer = null;
          current = value;
        }
      }

      return current;
    }
  }

  @Override
  public boolean isInitialized() {
    return value != UNINITIALIZED_VALUE.INSTANCE;
  }

  @Override
  public String toString() {
    // Checks isInitialized first, so printing never triggers initialisation.
    return isInitialized() ? String.valueOf(getValue()) : "Lazy value not initialized yet.";
  }
}
