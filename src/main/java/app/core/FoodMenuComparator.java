package app.core;

import java.util.Comparator;

/**
 * Orders menu entries by their food menu sort key. Elements of any other type fail the cast.
 */
public final class FoodMenuComparator implements Comparator {
    @Override // java.util.Comparator
    public final int compare(Object obj, Object obj2) {
        return BaseUtils.compareValues(((PointOfInterestFoodMenuData) obj).getPoiFoodMenu().getSortKey(), ((PointOfInterestFoodMenuData) obj2).getPoiFoodMenu().getSortKey());
    }
}
