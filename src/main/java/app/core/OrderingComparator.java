/*
 * An abstract Comparator that can come from a plain Comparator, through a uV adapter unless it
 * already is one, or from the shared Ur2.a. It can be chained: onKey pairs a Q41 with this
 * comparator in an iC, and reverse wraps this comparator in a ci3.
 */
package app.core;

import java.util.Comparator;

import app.core.Q41;
import app.core.Ur2;
import app.core.ci3;
import app.core.iC;
import app.core.uV;

public abstract class OrderingComparator implements Comparator {
  public static OrderingComparator wrap(Comparator comparator) {
    return (comparator instanceof OrderingComparator)
        ? (OrderingComparator) comparator
        : new uV(comparator);
  }

  public static OrderingComparator natural() {
    return Ur2.a;
  }

  public OrderingComparator onKey(Q41 function) {
    return new iC(function, this);
  }

  @Override
  public abstract int compare(Object obj, Object obj2);

  public OrderingComparator reverse() {
    return new ci3(this);
  }
}
