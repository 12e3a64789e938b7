/*
 * Orders values by their own compareTo through a shared singleton and rejects nulls. Its reverse
 * is ReverseOrdering.INSTANCE.
 */
package app.core;

import java.io.Serializable;

public final class NaturalOrdering extends OrderingComparator implements Serializable {
    public static final NaturalOrdering INSTANCE = new NaturalOrdering();

    @Override
    public int compare(Object source, Object other) {
        return compareNonNull((Comparable) source, (Comparable) other);
    }

    @Override
    public OrderingComparator reverse() {
        return ReverseOrdering.INSTANCE;
    }

    public int compareNonNull(Comparable s1, Comparable s2) {
        Preconditions.checkNotNull(s1);
        Preconditions.checkNotNull(s2);
        return s1.compareTo(s2);
    }

    @Override
    public String toString() {
        return "Ordering.natural()";
    }
}
