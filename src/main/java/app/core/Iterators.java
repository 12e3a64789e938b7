/*
 * Static helpers over raw Iterators that copy, search, compare, filter, drain and remove elements,
 * plus shared empty and single-element iterators. Searches such as contains, find and indexOf stop
 * just past the first match, while addAll, clear, removeAll and removeIf read to the end; either
 * way the iterator is left advanced. clear, pollNext, removeAll and removeIf delete through the
 * iterator's own remove.
 */
package app.core;

import java.util.Collection;
import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * This class contains static utility methods that operate on or return objects
 * of type {@code Iterator}.
 */
public abstract class Iterators {


  /**
   * Keeps adding after the first change; the result is true when any add changed addTo.
   */
  public static boolean addAll(Collection addTo, Iterator iterator) {
    ArgumentChecks.checkNotNull(addTo);
    ArgumentChecks.checkNotNull(iterator);
    boolean wasModified = false;
    while (iterator.hasNext()) {
      wasModified |= addTo.add(iterator.next());
    }
    return wasModified;
  }

  /**
   * Stops at the first match via indexOf, leaving later elements unread.
   */
  public static boolean any(Iterator iterator, SpanPredicate predicate)
  {
    return indexOf(iterator, predicate) != -1;
  }



  public static void clear(Iterator iterator) {
    ArgumentChecks.checkNotNull(iterator);
    while (iterator.hasNext()) {
      iterator.next();
      iterator.remove();
    }
  }

  public static boolean contains(Iterator iterator, Object element) {
    // null is matched with ==, since equals cannot be invoked on it.
    if (element == null) {
      while (iterator.hasNext()) {
        if (iterator.next() == null) {
          return true;
        }
      }
    } else {
      while (iterator.hasNext()) {
        if (element.equals(iterator.next())) {
          return true;
        }
      }
    }
    return false;
  }

  /**
   * Both iterators must end together: for [1, 2] against [1, 2, 3] the loop ends with iterator2
   * still holding 3, so the final check returns false.
   */
  public static boolean elementsEqual(Iterator iterator1, Iterator iterator2) {
    while (iterator1.hasNext()) {
      if (!iterator2.hasNext()) {
        return false;
      }
      Object element1 = iterator1.next();
      Object element2 = iterator2.next();
      if (!ObjectUtil.equal(element1, element2)) {
        return false;
      }
    }
    return !iterator2.hasNext();
  }



  public static Iterator emptyIterator() {
    return EmptyIterator.INSTANCE;
  }

  /**
   * A single constant with no fields, so emptyIterator hands out one shared iterator.
   */
  public enum EmptyIterator implements Iterator {
    INSTANCE;

    public boolean hasNext() {
      return false;
    }

    public Object next() {
      throw new NoSuchElementException();
    }

    public void remove() {
      Preconditions.checkRemoveCalled(false);
    }
  }

  public static BaseListIterator filter(final Iterator unfiltered,
                                            final SpanPredicate predicate) {
    ArgumentChecks.checkNotNull(unfiltered);
    ArgumentChecks.checkNotNull(predicate);

    return new ReadAheadIterator() {
      // Skips rejected elements; endOfData signals the end once unfiltered runs out.
      @Override public Object computeNext() {
        while (unfiltered.hasNext()) {
          Object element = unfiltered.next();
          if (predicate.apply(element)) {
            return element;
          }
        }
        return endOfData();
      }
    };
  }

  /**
   * Unlike getNextOrDefault, finding nothing throws NoSuchElementException rather than returning a
   * default.
   */
  public static Object find(Iterator iterator, SpanPredicate predicate)
  {
    ArgumentChecks.checkNotNull(iterator);
    ArgumentChecks.checkNotNull(predicate);

    while (iterator.hasNext()) {
      final Object threadIter = iterator.next();
      if (predicate.apply(threadIter)) {
        return threadIter;
      }
    }
    throw new NoSuchElementException();
  }


  /**
   * Advances {@code iterator} to the end, returning the last element.
   *
   * @return the last element of {@code iterator}
   * @throws NoSuchElementException if the iterator is empty
   */
  public static Object getLast(Iterator iterator) {
    while (true) {
      final Object current = iterator.next();
      if (!iterator.hasNext()) {
        return current;
      }
    }
  }

  /**
   * Advances {@code iterator} to the end, returning the last element or
   * {@code defaultValue} if the iterator is empty.
   *
   * @return the last element of {@code iterator}
   */
  public static Object getLastOrDefault(Iterator iterator,  Object defaultValue) {
    // The hasNext check keeps getLast from throwing on an empty iterator.
    return iterator.hasNext() ? getLast(iterator) : defaultValue;
  }




  public static final class SingletonIterator extends BaseListIterator {
    public final Object value;
    /**
     * Set by the first next call; afterwards hasNext is false and next throws.
     */
    public boolean consumed;

    public SingletonIterator(Object value) {
      this.value = value;
    }

    public boolean hasNext() {
      return !consumed;
    }

    public Object next() {
      if (consumed) {
        throw new NoSuchElementException();
      } else {
        consumed = true;
        return value;
      }
    }

  }

  public static BaseListIterator singletonIterator(final Object value) {
    return new SingletonIterator(value);
  }

  public static Object getNextOrDefault(
                                           Iterator iterator, Object defaultValue) {
    // Reads at most one element, so the rest of the iterator stays unread.
    return iterator.hasNext() ? iterator.next() : defaultValue;
  }




  /**
   * Zero-based: for [a, b, c] with only c matching, i reaches 2 before the match; no match gives
   * -1.
   */
  public static int indexOf(Iterator iterator, SpanPredicate predicate) {

    ArgumentChecks.checkNotNull(predicate, "predicate");


    int i = 0;
    while (iterator.hasNext()) {
      final Object current = iterator.next();
      if (predicate.apply(current)) {
        return i;
      }
      i++;
    }
    return -1;
  }


  /**
   * Removes what it returns; a null result means either an empty iterator or a removed null
   * element.
   */
  public static Object pollNext(Iterator iterator) {
    if (iterator.hasNext()) {
      Object result = iterator.next();
      iterator.remove();
      return result;
    } else {
      return null;
    }
  }

  /**
   * Membership is decided by toRemove.contains, so its equality rules and cost apply to every
   * element.
   */
  public static boolean removeAll(Iterator removeFrom,
                                  Collection toRemove) {
    ArgumentChecks.checkNotNull(toRemove);
    boolean modified = false;
    while (removeFrom.hasNext()) {
      if (toRemove.contains(removeFrom.next())) {
        removeFrom.remove();
        modified = true;
      }
    }
    return modified;
  }

  public static boolean removeIf(
      Iterator removeFrom, SpanPredicate predicate) {
    ArgumentChecks.checkNotNull(predicate);
    boolean modified = false;
    while (removeFrom.hasNext()) {
      if (predicate.apply(removeFrom.next())) {
        removeFrom.remove();
        modified = true;
      }
    }
    return modified;
  }


}
