package app.core;

import kotlin.jvm.internal.Intrinsics;

/**
 * Pairs a required PoiFoodMenu with a FoodMenu that may be null.
 */
public final class PointOfInterestFoodMenuData {
    public final FoodMenu foodMenu;
    public final PoiFoodMenu poiFoodMenu;

    public PointOfInterestFoodMenuData(PoiFoodMenu poiFoodMenu, FoodMenu foodMenu) {
        Intrinsics.checkNotNullParameter(poiFoodMenu, "poiFoodMenu");
        this.poiFoodMenu = poiFoodMenu;
        this.foodMenu = foodMenu;
    }

    public final FoodMenu getFoodMenu() {
        return this.foodMenu;
    }

    public final PoiFoodMenu getPoiFoodMenu() {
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
        // Two instances are equal only when both parts are equal, including both food menus being
        // null.
        if (!Intrinsics.areEqual(this.poiFoodMenu, pointOfInterestFoodMenuData.poiFoodMenu) || !Intrinsics.areEqual(this.foodMenu, pointOfInterestFoodMenuData.foodMenu)) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        // A null food menu adds 0: a poiFoodMenu hash of 2 and no food menu gives 62.
        int result = this.poiFoodMenu.hashCode() * 31;
        FoodMenu foodMenu = this.foodMenu;
        return result + (foodMenu == null ? 0 : foodMenu.hashCode());
    }

    public String toString() {
        PoiFoodMenu poiFoodMenu = this.poiFoodMenu;
        FoodMenu foodMenu = this.foodMenu;
        return "PointOfInterestFoodMenuData(poiFoodMenu=" + poiFoodMenu + ", foodMenu=" + foodMenu + ")";
    }
}
