/*
 * Bundles a point of interest with its category, its building and three related lists: food menus,
 * exhibitor entries and food availability rows. equals, hashCode and toString use all six fields.
 * The category and building may be null, while the entity and the three lists are checked non-null
 * at construction. The two sorted getters return new ordered lists and leave the stored ones
 * unchanged: exhibitors by altitude and then code, food menus by sequence number through
 * FoodMenuComparator.
 */
package app.core;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.comparisons.ComparisonsKt;
import kotlin.jvm.internal.Intrinsics;

public final class PointOfInterestData {

    public final PointOfInterestEntity pointOfInterest;
    public final AvailabilityResult poiCategory;
    public final BuildingEntity building;
    public final List poiFoodMenuList;
    public final List exhibitorPointOfInterestList;
    public final List pointOfInterestFoodAvailabilityList;

    /**
     * The lists are stored as given, so any later change the caller makes to them shows up in
     * equals, hashCode and the getters.
     */
    public PointOfInterestData(PointOfInterestEntity pointOfInterest, AvailabilityResult poiCategory, BuildingEntity building, List<PointOfInterestFoodMenuData> poiFoodMenuList, List<ExhibitorPointOfInterest> exhibitorPointOfInterestList, List<FoodAvailabilityRow> pointOfInterestFoodAvailabilityList) {
        Intrinsics.checkNotNullParameter(pointOfInterest, "pointOfInterest" );
        Intrinsics.checkNotNullParameter(poiFoodMenuList, "_poiFoodMenuList" );
        Intrinsics.checkNotNullParameter(exhibitorPointOfInterestList, "_exhibitorPointOfInterestList" );
        Intrinsics.checkNotNullParameter(pointOfInterestFoodAvailabilityList, "pointOfInterestFoodAvailabilityList" );
        this.pointOfInterest = pointOfInterest;
        this.poiCategory = poiCategory;
        this.building = building;
        this.poiFoodMenuList = poiFoodMenuList;
        this.exhibitorPointOfInterestList = exhibitorPointOfInterestList;
        this.pointOfInterestFoodAvailabilityList = pointOfInterestFoodAvailabilityList;
    }

    public final BuildingEntity getBuilding() {
        return building;
    }

    public boolean equals(Object p1) {
        if (this == p1) {
            return true;
        }
        if (!(p1 instanceof PointOfInterestData)) {
            return false;
        }
        PointOfInterestData other = (PointOfInterestData) p1;
        if (!Intrinsics.areEqual(this.pointOfInterest, other.pointOfInterest)) {
            return false;
        }
        // areEqual treats two nulls as equal, so two records without a category match on that
        // field.
        if (!Intrinsics.areEqual(this.poiCategory, other.poiCategory)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.building, other.building)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.poiFoodMenuList, other.poiFoodMenuList)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.exhibitorPointOfInterestList, other.exhibitorPointOfInterestList)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.pointOfInterestFoodAvailabilityList, other.pointOfInterestFoodAvailabilityList)) {
            return false;
        }
        return true;
    }

    public final AvailabilityResult getPoiCategory() {
        return poiCategory;
    }

    public final List getSortedExhibitors() {
        // compareBy uses the code only to break ties in altitude. For example, exhibitors with
        // altitude and code (2, B), (1, C), (1, A) come out as (1, A), (1, C), (2, B).
        return CollectionsKt.sortedWith( this.exhibitorPointOfInterestList, ComparisonsKt.compareBy(item -> primarySortKey((ExhibitorPointOfInterest) item), item -> secondarySortKey((ExhibitorPointOfInterest) item)) );
    }

    public static final Comparable primarySortKey(ExhibitorPointOfInterest it) {
        Intrinsics.checkNotNullParameter(it, "it" );
        return it.getPointOfInterest().getAltitude();
    }

    public static final Comparable secondarySortKey(ExhibitorPointOfInterest it) {
        Intrinsics.checkNotNullParameter(it, "it" );
        return it.getPointOfInterest().getCode();
    }

    public final List getSortedFoodMenus() {
        // A new comparator is made on each call, and sortedWith returns a fresh list instead of
        // sorting the stored one.
        return CollectionsKt.sortedWith( this.poiFoodMenuList, new FoodMenuComparator() );
    }

    public int hashCode() {
        // Folds the fields in declaration order with multiplier 31, using 0 for a null category or
        // building, so equal records always hash equally.
        int iHashCode = this.pointOfInterest.hashCode() * 31;
        AvailabilityResult availabilityResult = this.poiCategory;
        int iHashCode2 = (iHashCode + (availabilityResult == null ? 0 : availabilityResult.hashCode())) * 31;
        BuildingEntity buildingEntity = this.building;
        return ((((((iHashCode2 + (buildingEntity != null ? buildingEntity.hashCode() : 0)) * 31) + this.poiFoodMenuList.hashCode()) * 31) + this.exhibitorPointOfInterestList.hashCode()) * 31) + this.pointOfInterestFoodAvailabilityList.hashCode();
    }

    public final PointOfInterestEntity getPointOfInterest() {
        return pointOfInterest;
    }

    /**
     * Returns the stored list itself, in its original unsorted order.
     */
    public final List getFoodAvailability() {
        return pointOfInterestFoodAvailabilityList;
    }

    public String toString() {
        return "PointOfInterestData(pointOfInterest=" + this.pointOfInterest + ", poiCategory=" + this.poiCategory + ", building=" + this.building + ", _poiFoodMenuList=" + this.poiFoodMenuList + ", _exhibitorPointOfInterestList=" + this.exhibitorPointOfInterestList + ", pointOfInterestFoodAvailabilityList=" + this.pointOfInterestFoodAvailabilityList + ")";
    }
}
