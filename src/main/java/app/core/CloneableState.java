/*
 * Base class whose only state is a FilterFactory2 that starts as NoopFilter's factory. Copies,
 * equality and hash codes all depend on that one field.
 */
package app.core;

public abstract class CloneableState implements Cloneable {
  public FilterFactory2 state = NoopFilter.getFactory();

  /**
   * super.clone makes a shallow copy, so the copy and the original share the same state object.
   * CloneNotSupportedException cannot occur here because the class implements Cloneable.
   */
  @Override
  public final CloneableState clone() {
    try {
      return (CloneableState) super.clone();
    } catch (CloneNotSupportedException e) {
      throw new RuntimeException(e);
    }
  }

  public final FilterFactory2 getState() {
    return state;
  }

  @Override
  public boolean equals(Object obj) {
    if (obj instanceof CloneableState) {
      return Equality.areEqual(state, ((CloneableState) obj).state);
    }
    return false;
  }

  @Override
  public int hashCode() {
    FilterFactory2 filterFactory2 = state;
    return filterFactory2 != null ? filterFactory2.hashCode() : 0;
  }
}
