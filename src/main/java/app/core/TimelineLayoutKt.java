/*
 * Lays out time intervals side by side. groupOverlapping drops intervals that end before they
 * start, sorts the rest by start and then end, and gathers them into groups through
 * ClusterBuilder. insertEventIntoGroups packs an interval into the first column it can follow.
 * computeLayout takes a list of ColumnData columns and gives each event an x offset and a width as
 * fractions of 1.0: first for chains that cover every column, then for shorter chains that may
 * widen into free space. The placements map is shared by the helper lambdas and keeps events in
 * the order they were first placed.
 */
package app.core;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public abstract class TimelineLayoutKt {
    public static final List layoutGroups(List list) {
        return computeLayout(list);
    }

    public static final List insertEvent(List list, Interval interval) {
        return insertEventIntoGroups(list, interval);
    }

    /**
     * Sort keys for groupOverlapping: start first, then end to break ties.
     */
    public static final Comparable startOf(Interval interval) {
        Intrinsics.checkNotNullParameter(interval, "it");
        return interval.getStart();
    }

    public static final Comparable endOf(Interval interval) {
        Intrinsics.checkNotNullParameter(interval, "it");
        return interval.getEnd();
    }

    /**
     * Scans from the last index down and returns the first index whose predicate holds, or -1 when
     * none does or the list is empty.
     */
    public static final int indexOfLast(List list, Function2 predicate) {
        Intrinsics.checkNotNullParameter(list, "<this>");
        Intrinsics.checkNotNullParameter(predicate, "predicate");
        int lastIndex = Collections2.getLastIndex(list);
        while (-1 < lastIndex) {
            if (((Boolean) predicate.invoke(Integer.valueOf(lastIndex), list.get(lastIndex))).booleanValue()) {
                return lastIndex;
            }
            lastIndex--;
        }
        return -1;
    }

    public static final List groupOverlapping(List list) {
        Intrinsics.checkNotNullParameter(list, "<this>");
        Collection valid = new ArrayList();
        Iterator it = list.iterator();
        while (it.hasNext()) {
            Object item = it.next();
            Interval interval = (Interval) item;
            // Intervals whose end is before their start are dropped; zero-length intervals are
            // kept.
            if (interval.getEnd().compareTo(interval.getStart()) >= 0) {
                valid.add(item);
            }
        }
        Iterable sorted = CollectionsKt.sortedWith(valid,
                BaseUtils.compareBy(event -> startOf((Interval) event), event -> endOf((Interval) event)));
        ClusterBuilder builder = ClusterBuilder.Companion.empty();
        for (Interval interval : (Iterable<Interval>) sorted) {
            // an event starting after everything in the current group opens a new group
            if (interval.getStart().compareTo(builder.getEnd()) >= 0 && !builder.getCurrent().isEmpty()) {
                builder = builder.startGroup(interval);
                continue;
            }
            builder = builder.add(interval);
        }
        return builder.flush().getGroups();
    }

    public static final List computeLayout(List list) {
        Map placements = new LinkedHashMap();
        Iterable combinations = CartesianProductKt.cartesianProduct(list);
        // Each column gets an equal share of the width; for example, 4 columns give 0.25.
        float columnWidth = 1.0f / list.size();
        // place always overwrites an entry, while placeAll places only events that have no entry
        // yet, at their index times columnWidth.
        Callback32 place = (event, x, width) -> putPlacement(placements, (Interval) event, (Float) x, (Float) width);
        Function1 placeAll = events -> placeMissing(placements, place, columnWidth, (List) events);
        Collection complete = new ArrayList();
        for (Object combination : combinations) {
            // Chains with one event per column are placed first, in fixed columns of equal width.
            if (((List) combination).size() == list.size()) {
                complete.add(combination);
            }
        }
        Iterator it = complete.iterator();
        while (it.hasNext()) {
            placeAll.invoke((List) it.next());
        }
        Collection partial = new ArrayList();
        for (Object combination : combinations) {
            if (((List) combination).size() < list.size()) {
                partial.add(combination);
            }
        }
        // longest chains first
        for (List chain : (List<List>) CollectionsKt.sortedWith(partial, new Comparator() {
            @Override
            public final int compare(Object first, Object second) {
                // Comparing the second size to the first sorts in descending order, so longer
                // chains are placed before shorter ones; the stable sort keeps product order among
                // chains of equal size.
                return BaseUtils.compareValues(((List) second).size(), ((List) first).size());
            }
        })) {
            // Searches the columns from index chain.size() + 1 onward for the first event that
            // overlaps the chain's last event. If that event is already placed, its x is the right
            // edge the chain may grow to; otherwise the edge is 1.0.
            Iterator columns = CollectionsKt.drop(list, chain.size() + 1).iterator();
            Interval blocking;
            do {
                if (!columns.hasNext()) {
                    blocking = null;
                    break;
                }
                Iterator elements = ((ColumnData) columns.next()).getElements().iterator();
                Object candidate;
                do {
                    if (!elements.hasNext()) {
                        candidate = null;
                        break;
                    }
                    candidate = elements.next();
                } while (!((Interval) candidate).overlaps((Interval) CollectionsKt.last(chain)));
                blocking = (Interval) candidate;
            } while (blocking == null);
            float limit;
            if (blocking != null) {
                PlacedEvent placedEvent = (PlacedEvent) placements.get(blocking);
                Float blockingX;
                if (placedEvent != null) {
                    blockingX = placedEvent.getX();
                } else {
                    blockingX = null;
                }
                if (blockingX != null) {
                    limit = blockingX;
                } else {
                    limit = 1.0f;
                }
            } else {
                limit = 1.0f;
            }
            // start is the last index, ignoring the final event, whose event is already placed or
            // overlapped by another event in the next column, or 0 if there is none. Events before
            // start keep fixed columns, and the rest share the space from start times columnWidth
            // up to limit.
            int start = MathUtils.max(indexOfLast(CollectionsKt.dropLast(chain, 1),
                    (index, event) -> hasCoveringEvent(placements, list, chain, (Integer) index, (Interval) event)), 0);
            placeAll.invoke(CollectionsKt.take(chain, start));
            List rest = CollectionsKt.drop(chain, start);
            float x = start * columnWidth;
            int position = 0;
            for (Object item : rest) {
                int next = position + 1;
                if (position < 0) {
                    Collections2.throwIndexOverflow();
                }
                Interval current = (Interval) item;
                // The remaining space is split evenly among the events left. Example: limit 1.0, x
                // 0.25 and three events left give 0.25 each, unless a blocking event caps the
                // width; a negative width becomes 0.
                float share = (limit - x) / (rest.size() - position);
                // The columns from index position + 1 onward are searched for an event outside
                // rest that overlaps current; its placed x caps this event's right edge.
                Iterator laterColumns = CollectionsKt.drop(list, next).iterator();
                Interval currentBlocking;
                do {
                    if (!laterColumns.hasNext()) {
                        currentBlocking = null;
                        break;
                    }
                    Iterator laterElements = ((ColumnData) laterColumns.next()).getElements().iterator();
                    Object candidate;
                    Interval candidateEvent;
                    do {
                        if (!laterElements.hasNext()) {
                            candidate = null;
                            break;
                        }
                        candidate = laterElements.next();
                        candidateEvent = (Interval) candidate;
                    } while (rest.contains(candidateEvent) || !candidateEvent.overlaps(current));
                    currentBlocking = (Interval) candidate;
                } while (currentBlocking == null);
                float currentLimit;
                if (currentBlocking != null) {
                    PlacedEvent placedEvent = (PlacedEvent) placements.get(currentBlocking);
                    Float blockingX;
                    if (placedEvent != null) {
                        blockingX = placedEvent.getX();
                    } else {
                        blockingX = null;
                    }
                    if (blockingX != null) {
                        currentLimit = blockingX;
                    } else {
                        currentLimit = 1.0f;
                    }
                } else {
                    currentLimit = 1.0f;
                }
                float width = MathUtils.max(Math.min(share, currentLimit - x), 0.0f);
                // place overwrites any earlier entry, so an event placed by a longer chain can be
                // moved and widened here.
                place.invoke(current, x, width);
                x += width;
                position = next;
            }
        }
        // Values come back in the order the events were first placed.
        return CollectionsKt.toList((Iterable) placements.values());
    }

    public static final Unit putPlacement(Map map, Interval interval, float x, float width) {
        Intrinsics.checkNotNullParameter(interval, "event");
        map.put(interval, PlacedEvent.Companion.create(interval, x, width));
        return Unit.INSTANCE;
    }

    /**
     * True when the event is already placed, or when another event in column index + 1, other than
     * the chain's own next event, overlaps it; an empty next column gives false.
     */
    public static final boolean hasCoveringEvent(Map map, List columns, List chain, int index, Interval event) {
        Intrinsics.checkNotNullParameter(event, "event");
        if (map.containsKey(event)) {
            return true;
        }
        List elements = ((ColumnData) columns.get(index + 1)).getElements();
        if (elements != null && elements.isEmpty()) {
            return false;
        }
        for (Object element : elements) {
            Interval other = (Interval) element;
            if (!Intrinsics.areEqual(other, chain.get(index + 1)) && other.overlaps(event)) {
                return true;
            }
        }
        return false;
    }

    public static final Unit placeMissing(Map map, Callback32 place, float width, List list) {
        Intrinsics.checkNotNullParameter(list, "<this>");
        int index = 0;
        for (Object obj : list) {
            int next = index + 1;
            if (index < 0) {
                Collections2.throwIndexOverflow();
            }
            Interval interval = (Interval) obj;
            // Events that are already placed keep their placement, so earlier and longer chains
            // take precedence.
            if (!map.containsKey(interval)) {
                place.invoke(interval, index * width, width);
            }
            index = next;
        }
        return Unit.INSTANCE;
    }

    /**
     * Returns a new list. The interval goes into the first column whose last element
     * ends at or before the interval's start; if no column qualifies, a new column holding only
     * the interval is appended.
     */
    public static final List insertEventIntoGroups(List list, Interval interval) {
        ArrayList groups = new ArrayList(IterablesKt.collectionSizeOrDefault(list, 10));
        Iterator it = list.iterator();
        boolean inserted = false;
        while (it.hasNext()) {
            // CollectionsKt.last throws on an empty list, so every column must hold at least one
            // event.
            List elements = ((ColumnData) it.next()).getElements();
            // the event joins the first column it can follow without overlapping
            if (!inserted && interval.getStart().compareTo(((Interval) CollectionsKt.last(elements)).getEnd()) >= 0) {
                elements = ColumnData.requireElements(CollectionsKt.plus(elements, interval));
                inserted = true;
            }
            // Every column is rebuilt into the new list, changed or not, so the input list is left
            // as it was.
            groups.add(ColumnData.of(elements));
        }
        if (inserted) {
            return groups;
        }
        // When no column fits, the copied groups are discarded and the original list is extended
        // with a new column holding only the interval; an empty input yields just that column.
        return CollectionsKt.plus(list, ColumnData.of(ColumnData.requireElements(ListsKt.listOf(interval))));
    }
}
