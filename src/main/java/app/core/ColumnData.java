/*
 * Wraps a list of Interval values. Equality, hash code and string form all delegate to the list's
 * content, so two instances holding equal lists compare equal and hash alike.
 */
package app.core;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.CollectionsKt;

public final class ColumnData {
  private final List<Interval> elements;

  public ColumnData(List<Interval> elements) {
    this.elements = elements;
  }

  public final List<Interval> getElements() {
    return this.elements;
  }

  public static final ColumnData of(List<Interval> elements) {
    return new ColumnData(elements);
  }

  /**
   * Only checks that elements is non-null and returns the same list unchanged; it does not build a
   * ColumnData.
   */
  public static final List constructor_impl(List<Interval> elements) {
    Intrinsics.checkNotNullParameter(elements, "elements");
    return elements;
  }
 @Override
  public boolean equals(Object other) {
    return contentEquals(this.elements, other);
 }

 @Override
 public String toString() {
   return contentToString(this.elements);
  }

  /**
   * Any object that is not a ColumnData, including null, is unequal; otherwise the two lists are
   * compared element by element.
   */
  public static boolean contentEquals(List<Interval> elements, Object other) {
    if (!(other instanceof ColumnData)) {
      return false;
    } else {
      return Intrinsics.areEqual(elements, ((ColumnData)other).getElements());
   }
 }

 @Override
 public int hashCode() {
   return contentHashCode(this.elements);
  }

  public static int contentHashCode(List<Interval> elements) {
    return elements.hashCode();
  }

  public static String contentToString(List<Interval> elements) {
    return "Column(elements=" + elements + ")";
  }

  /**
   * Returns the first interval; CollectionsKt.first throws NoSuchElementException when the list is
   * empty.
   */
  public static final Interval first(List<Interval> elements) {
    return (Interval) CollectionsKt.first(elements);
  }
}
