/*
 * Builds chains of intervals by taking one interval from each column in order, where each chosen
 * interval must overlap the one before it. cartesianProduct starts one chain from each interval of
 * the first column. cartesianProductHelper extends each chain recursively across the remaining
 * columns, and concatAll flattens the per-branch lists of chains into one list. A chain stops
 * early, and is still kept, when nothing in the next column overlaps its last interval.
 */
package app.core;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public abstract class CartesianProductKt {
    public static final List cartesianProduct( List<? extends ColumnData> columns) {
        Intrinsics.checkNotNullParameter(columns, "<this>");
        ColumnData first = (ColumnData) CollectionsKt.firstOrNull(columns);
        Iterable elements = first != null ? first.getElements() : null;
        // An empty column list, or a first column with null elements, gives an empty result.
        if (elements == null) {
            elements = CollectionsKt.emptyList();
        }
        ArrayList products = new ArrayList(CollectionsKt.collectionSizeOrDefault(elements, 10));
        Iterator iterator = elements.iterator();
        while (iterator.hasNext()) {
            products.add(cartesianProductHelper(CollectionsKt.listOf((Interval) iterator.next()), CollectionsKt.drop(columns, 1)));
        }
        return concatAll(products);
    }

    public static final List cartesianProductHelper( final List curList, final List dimensions) {
        // With no columns left, the chain is complete and comes back as a one-element list.
        if (dimensions.isEmpty()) {
            return CollectionsKt.listOf(curList);
        }
        Iterable candidates = ((ColumnData) dimensions.get(0)).getElements();
        ArrayList overlapping = new ArrayList();
        for (final Object element : candidates) {
            final Interval interval = (Interval) element;
            if (((Interval) CollectionsKt.last(curList)).overlaps(interval)) {
                overlapping.add(element);
            }
        }
        // Example: for chain [A] and a next column {B, C} where only C overlaps A, the result
        // holds [A, C] plus any extensions of it. If neither B nor C overlaps, [A] is returned as
        // it is, and later columns are not tried.
        if (overlapping.isEmpty()) {
            return CollectionsKt.listOf(curList);
        }
        ArrayList products = new ArrayList(CollectionsKt.collectionSizeOrDefault(overlapping, 10));
        final Iterator iterator = overlapping.iterator();
        while (iterator.hasNext()) {
            products.add(cartesianProductHelper(CollectionsKt.plus(curList, (Interval) iterator.next()), CollectionsKt.drop(dimensions, 1)));
        }
        return concatAll(products);
    }

    public static final List concatAll( List lists) {
        List result = CollectionsKt.emptyList();
        for (Object element : lists) {
            result = CollectionsKt.plus(result, (List) element);
        }
        return result;
    }
}
