/*
 * Two collection helpers: one copies usable scope values into a new ScopeSet, the other merges two
 * collections and reuses the first one when it can.
 */
package app.core;

import java.util.AbstractCollection;
import java.util.Collection;
import java.util.LinkedHashSet;

public abstract class CollectionUtils {
    public static final ScopeSet filterNonEmptyScopes(Iterable scopes) {
        Intrinsics.checkNotNullParameter(scopes, "scopes");
        ScopeSet destination = new ScopeSet();
        for (Object element : scopes) {
            ScopeType it = (ScopeType) element;
            // Null entries and the Empty singleton are skipped; an element that is not a ScopeType
            // throws ClassCastException at the cast above.
            if (it != null && it != ScopeType.Empty.INSTANCE) {
                destination.add(element);
            }
        }
        return destination;
    }

    public static final Collection mergeCollections(Collection first, Collection second) {
        Intrinsics.checkNotNullParameter(second, "collection");
        // An empty second returns first unchanged, even when first is null.
        if (second.isEmpty()) {
            return first;
        }
        if (first == null) {
            return second;
        }
        // A LinkedHashSet first is changed in place and returned, so the caller's set changes too;
        // any other type is copied. Example: list [a, a, b] merged with [b, c] gives a new set [a,
        // b, c].
        if (first instanceof LinkedHashSet) {
            ((LinkedHashSet) first).addAll(second);
            return first;
        }
        AbstractCollection merged = new LinkedHashSet<>(first);
        merged.addAll(second);
        return merged;
    }
}
