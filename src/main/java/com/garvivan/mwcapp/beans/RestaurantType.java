/*
 * Pairs a food category with a count, and its identity comes from the category id alone.
 */
package com.garvivan.mwcapp.beans;

import com.garvivan.mwcapp.domainentities.entities.PoiCategory;

import java.io.Serializable;

public class RestaurantType implements Serializable {
    private static final long serialVersionUID = 1L;

    private PoiCategory foodCategory;
    private int count;

    public RestaurantType(PoiCategory foodCategory, int count) {
        this.foodCategory = foodCategory;
        this.count = count;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if ((other == null) || (getClass() != other.getClass())) return false;
        final RestaurantType restaurantType = (RestaurantType) other;
        // count is ignored, so two entries for the same category id are equal even when their
        // counts differ. Both foodCategory values must be non-null.
        return foodCategory.getId() == (restaurantType.foodCategory.getId());
    }

    public int getCount() {
        return count;
    }

    public PoiCategory getFoodCategory() {
        return foodCategory;
    }

    @Override
    public int hashCode() {
        // The cast to int keeps only the low 32 bits of the id. Equal ids still hash alike, which
        // matches equals.
        return (int) foodCategory.getId();
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setFoodCategory(PoiCategory foodCategory) {
        this.foodCategory = foodCategory;
    }
}
