/*
 * Singleton comparator that orders Comparable values by their own compareTo and rejects null
 * arguments; reversed returns a separate shared instance.
 */
package app.core;

import java.util.Comparator;

public final class NaturalOrderComparator implements Comparator {
    public static final NaturalOrderComparator INSTANCE = new NaturalOrderComparator();

    public int compare(Comparable a, Comparable b) {
        Intrinsics.checkNotNullParameter(a, "a");
        Intrinsics.checkNotNullParameter(b, "b");
        return a.compareTo(b);
    }

    @Override // Comparator
    public int compare(Object first, Object second) {
        // Arguments that are not Comparable throw ClassCastException here; nulls are rejected by
        // the checks in the typed overload.
        return compare((Comparable) first, (Comparable) second);
    }

    @Override // Comparator
    public final Comparator reversed() {
        return ReversedComparator.INSTANCE;
    }
}
