/*
 * Builds Supplier wrappers: one returns a fixed object, and two call a delegate once and cache its
 * result. The second caching form survives Java serialization by rebuilding its lock. memoize
 * picks between the caching forms and returns already caching suppliers unchanged.
 */
package app.core;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.Serializable;

public abstract class Suppliers {

  /**
   * Equality and hash follow the held object, so two wrappers of equal objects are equal.
   */
  public static class SupplierOfInstance<T> implements Supplier<T>, Serializable {
    public final T instance;

    public SupplierOfInstance(T instance) {
      this.instance = instance;
    }

    @Override
    public T get() {
      return instance;
    }

    @Override
    public boolean equals(Object obj) {
      if (obj instanceof SupplierOfInstance) {
        SupplierOfInstance<?> that = (SupplierOfInstance<?>) obj;
        return ObjectUtil.equal(instance, that.instance);
      }
      return false;
    }

    @Override
    public int hashCode() {
      return ObjectUtil.hashCode(instance);
    }

    @Override
    public String toString() {
      return "Suppliers.ofInstance(" + instance + ")";
    }
  }

  public static <T> Supplier<T> ofInstance(T instance) {
    return new SupplierOfInstance<T>(instance);
  }

  public static class MemoizingSupplier<T> implements Supplier<T> {
    // replaces the delegate once the value has been computed
    public static final Supplier COMPUTED = () -> {
      throw new IllegalStateException();
    };
    public T value;
    public final Object lock = new Object();
    public volatile Supplier<T> delegate;

    public MemoizingSupplier(Supplier<T> delegate) {
      this.delegate = (Supplier<T>) Checks.notNull(delegate);
    }

    @Override
    public T get() {
      
      // The volatile read of delegate lets later calls return without locking. value is written
      // before delegate becomes COMPUTED, so a thread that reads COMPUTED also sees that value. If
      // delegate.get() throws, delegate stays unchanged and the next call tries again. A null
      // result is cached too, because completion is tracked through delegate, not value.
      if (delegate != COMPUTED) {
        synchronized (lock) {
          if (delegate != COMPUTED) {
            T t = value = delegate.get();
            // Replacing the delegate also drops this object's reference to it.
            delegate = COMPUTED;
            return t;
          }
        }
      }
      return (T) Casts.uncheckedCast(value);
    }

    @Override
    public String toString() {
      Object current = delegate;
      return "Suppliers.memoize("
          + (current == COMPUTED ? "<supplier that returned " + value + ">" : current)
          + ")";
    }
  }

  public static class SerializingMemoizingSupplier<T>
      implements Supplier<T>, Serializable {
    /**
     * All three are transient, so after deserialization the cache is empty and the delegate runs
     * again on the first get.
     */
    public transient volatile boolean initialized;

    public transient T value;
    public transient Object lock = new Object();
    public final Supplier<T> delegate;

    public SerializingMemoizingSupplier(Supplier<T> delegate) {
      this.delegate = (Supplier<T>) Checks.notNull(delegate);
    }

    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
      in.defaultReadObject();
      // Transient fields come back null and field initializers do not run during deserialization,
      // so without this line get would throw a NullPointerException at its synchronized block.
      lock = new Object();
    }

    @Override
    public T get() {
      
      if (!initialized) {
        synchronized (lock) {
          if (!initialized) {
            T t = value = delegate.get();
            initialized = true;
            return t;
          }
        }
      }
      return (T) Casts.uncheckedCast(value);
    }

    @Override
    public String toString() {
      return "Suppliers.memoize("
          + (initialized ? "<supplier that returned " + value + ">" : delegate)
          + ")";
    }
  }

  public static <T> Supplier<T> memoize(Supplier<T> delegate) {
    // Suppliers that already cache are returned as they are, avoiding a second layer. A
    // Serializable delegate gets the serializing form.
    return (delegate instanceof MemoizingSupplier)
        ? delegate
        : (delegate instanceof SerializingMemoizingSupplier)
        ? delegate
        : (delegate instanceof Serializable)
        ? new SerializingMemoizingSupplier<T>(delegate)
        : new MemoizingSupplier<T>(delegate);
  }
}
