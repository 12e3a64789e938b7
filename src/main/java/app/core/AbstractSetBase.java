/*
 * Gives Set implementations value-based equality and hashing: equals and hashCode delegate to the
 * shared SetHelper, which compares sizes plus containment and sums the element hashes.
 */
package app.core;

import java.util.Collection;
import java.util.Iterator;
import java.util.Set;
import kotlin.collections.AbstractCollection;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public abstract class AbstractSetBase extends AbstractCollection implements Set, DialogMarker {
    public static final SetHelper Companion = new SetHelper(null);

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        // Any Set qualifies, whatever its implementation, so a HashSet holding the same elements
        // compares equal.
        if (!(other instanceof Set)) {
            return false;
        }
        return Companion.setsEqual(this, (Set) other);
    }

    @Override
    public int hashCode() {
        return Companion.hashOf(this);
    }

    public static final class SetHelper {
        public SetHelper() {
        }

        public SetHelper(DefaultConstructorMarker marker) {
            this();
        }

        public final boolean setsEqual(Set<?> set, Set<?> other) {
            Intrinsics.checkNotNullParameter(set, "c");
            Intrinsics.checkNotNullParameter(other, "other");
            // Equal sizes plus containsAll in one direction are enough for sets, since a set holds
            // no duplicates.
            return set.size() == other.size() && set.containsAll(other);
        }

        public final int hashOf(Collection<?> collection) {
            Intrinsics.checkNotNullParameter(collection, "c");
            Iterator it = collection.iterator();
            int hashCode = 0;
            while (it.hasNext()) {
                Object value = it.next();
                // A sum does not depend on iteration order, and a null element adds 0; for example
                // {1, 2} of Integers hashes to 1 + 2 = 3.
                hashCode += value != null ? value.hashCode() : 0;
            }
            return hashCode;
        }
    }
}
