/*
 * Dagger Factory that returns the same stored object from every get call.
 */
package app.core;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class InstanceSupplier implements Factory {

  public static final InstanceSupplier NULL_INSTANCE = new InstanceSupplier(null);


  public final Object value;
  /**
   * Unlike of, the constructor takes null without a check, which is how NULL_INSTANCE is built.
   */
  public InstanceSupplier(Object value) {
    this.value = value;
  }

  /**
   * Checked with Preconditions.checkNotNull; NULL_INSTANCE is the supplier whose get yields null.
   */
  public static Factory of(final Object instance) {
    return new InstanceSupplier(Preconditions.checkNotNull(instance, "instance cannot be null"));
  }

  @Override
  public Object get() {
    return this.value;
  }
}
