/*
 * Merges the item collections of SubmitAnswerResult elements into one HashSet, so duplicates
 * collapse and order is lost.
 */
package app.core;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

public abstract class SetFlattening {
    public static final Set flattenToSet(Iterable iterable) {
        Intrinsics.checkNotNullParameter(iterable, "<this>");
        HashSet hashSet = new HashSet();
        Iterator it = iterable.iterator();
        while (it.hasNext()) {
            Iterable items = (Iterable) ((SubmitAnswerResult) it.next()).getItems();
            if (items == null) {
                // One missing collection discards everything gathered so far. An empty input gives
                // an empty set.
                return null;
            }
            BackStackOps.addAll(hashSet, items);
        }
        return hashSet;
    }
}
