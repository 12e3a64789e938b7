/*
 * Value holder with Kotlin data-class behaviour: accessors, field-by-field equality, a combined
 * hash and a readable toString. Only poiFoodMenu is checked for null at construction.
 */
package app.core;

import kotlin.jvm.internal.Intrinsics;

/**
 * Pairs a required poi_foodMenu row with a food menu that may be null.
 */
public final class PointOfInterestFoodMenuData {
    public final FoodMenuEntity foodMenu;
    public final FoodEntity poiFoodMenu;

    public PointOfInterestFoodMenuData(FoodEntity poiFoodMenu, FoodMenuEntity foodMenu) {
        Intrinsics.checkNotNullParameter(poiFoodMenu, "poiFoodMenu");
        this.poiFoodMenu = poiFoodMenu;
        this.foodMenu = foodMenu;
    }

    public final FoodMenuEntity getFoodMenu() {
        return this.foodMenu;
    }

    public final FoodEntity getPoiFoodMenu() {
        return this.poiFoodMenu;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PointOfInterestFoodMenuData)) {
            return false;
        }
        PointOfInterestFoodMenuData pointOfInterestFoodMenuData = (PointOfInterestFoodMenuData) obj;
        // Intrinsics.areEqual treats two nulls as equal, so two instances with no food menu
        // compare equal when their poiFoodMenu values do.
        if (!Intrinsics.areEqual(this.poiFoodMenu, pointOfInterestFoodMenuData.poiFoodMenu) || !Intrinsics.areEqual(this.foodMenu, pointOfInterestFoodMenuData.foodMenu)) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        // Multiplies the first hash by 31, then adds the second field's hash, with null counting
        // as 0; for a poiFoodMenu hash of 2 and no food menu, the result is 62.
        int result = this.poiFoodMenu.hashCode() * 31;
        FoodMenuEntity foodMenu = this.foodMenu;
        return result + (foodMenu == null ? 0 : foodMenu.hashCode());
    }

    public String toString() {
        FoodEntity poiFoodMenu = this.poiFoodMenu;
        FoodMenuEntity foodMenu = this.foodMenu;
        return "PointOfInterestFoodMenuData(poiFoodMenu=" + poiFoodMenu + ", foodMenu=" + foodMenu + ")";
    }
}
