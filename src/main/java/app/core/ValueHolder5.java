/*
 * Immutable holder whose get returns the stored value; EMPTY holds null, while the factory of
 * rejects null.
 */
package app.core;

public final class ValueHolder5<T> implements Marker23<T> {
  public static final ValueHolder5<?> EMPTY = new ValueHolder5<>(null);
  public final T value;

  public ValueHolder5(T value) {
    this.value = value;
  }

  /**
   * Only the constructor can create a holder with null, so any holder returned here always holds a
   * non-null value.
   */
  public static <T> Marker23<T> of(T instance) {
    if (instance == null) {
      throw new NullPointerException("instance cannot be null");
    }
    return new ValueHolder5<T>(instance);
  }

  @Override
  public final T get() {
    return this.value;
  }
}
