/*
 * Serializable pair of a FoodCategory and a count. Equality and hashing depend only on the
 * category id, so two instances with different counts are equal.
 */
package net.norlanex.mwc.beans;

import java.io.Serializable;

import net.norlanex.mwc.entityobjects.FoodCategory;

public class RestaurantType implements Serializable {
    private static final long serialVersionUID = 1L;
    private FoodCategory foodCategory;
    private int count;

    public RestaurantType(FoodCategory foodCategory, int count) {
        this.foodCategory = foodCategory;
        this.count = count;
    }

    public FoodCategory getFoodCategory() {
        return foodCategory;
    }

    public void setFoodCategory(FoodCategory foodCategory) {
        this.foodCategory = foodCategory;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        RestaurantType that = (RestaurantType) o;

        // Compares only the category ids; the count is ignored, and a null foodCategory on either
        // side throws NullPointerException.
        if (foodCategory.getId() != that.foodCategory.getId()) return false;

        return true;
    }

    @Override
    public int hashCode() {
        // The cast keeps only the low 32 bits of the id. Ids that differ only above them share a
        // hash code, which equals still tells apart.
        return (int) foodCategory.getId();
    }
}
