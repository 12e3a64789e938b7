/*
 * Orders food-menu entries by the sequence number of each entry's menu. compareValues places a
 * null sequence number before any non-null one.
 */
package app.core;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

public final class FoodMenuComparator implements Comparator {
    @Override // java.util.Comparator
    public final int compare(Object obj, Object obj2) {
        return ComparisonsKt.compareValues(((PointOfInterestFoodMenuData) obj).getPoiFoodMenu().getSeqNo(), ((PointOfInterestFoodMenuData) obj2).getPoiFoodMenu().getSeqNo());
    }
}
