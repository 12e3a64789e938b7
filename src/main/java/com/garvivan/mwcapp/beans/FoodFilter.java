/*
 * Holds the food search criteria (text, building, food type, availability, price range and service
 * type) and can copy, compare, test and reset them. A new filter starts through resetAll, so
 * searchText begins as an empty string and every other criterion begins as null, meaning no
 * filter. equals compares food type and availability by id and the other fields with
 * Objects.equals. So two filters built from different category instances with the same id still
 * match.
 */
package com.garvivan.mwcapp.beans;

import com.garvivan.mwcapp.domainentities.entities.FoodAvailability;
import com.garvivan.mwcapp.domainentities.entities.PoiCategory;

import java.io.Serializable;
import java.util.Objects;

public class FoodFilter implements Serializable {
    private String searchText;

    private Long buildingId;

    private PoiCategory foodType;
    private FoodAvailability foodAvailability;
    private String priceRange;
    private String typeOfService;

    public FoodFilter() {
        resetAll();
    }

    /**
     * Equal when both references are the same, including both null, or when both are non-null with
     * the same id. For example, null against an availability with id 3 gives false.
     */
    public boolean compareFoodAvailability(FoodAvailability availability1, FoodAvailability availability2) {
        return availability1 == availability2 ||
                (availability1 != null && availability2 != null && availability1.getId() == availability2.getId());
    }

    public boolean compareFoodType(PoiCategory category1, PoiCategory category2) {
        return category1 == category2 ||
                (category1 != null && category2 != null && category1.getId() == category2.getId());
    }

    /**
     * Makes a shallow copy: the new filter shares the same PoiCategory and FoodAvailability
     * objects, so changes made inside those objects show in both filters. Later setter calls on
     * either filter do not affect the other.
     */
    public FoodFilter copy() {
        FoodFilter foodFilter = new FoodFilter();
        foodFilter.searchText = searchText;
        foodFilter.buildingId = buildingId;
        foodFilter.foodType = foodType;
        foodFilter.foodAvailability = foodAvailability;
        foodFilter.priceRange = priceRange;
        foodFilter.typeOfService = typeOfService;
        return foodFilter;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }

        // instanceof also accepts subclasses of FoodFilter.
        if (obj instanceof FoodFilter) {
            FoodFilter filter2 = (FoodFilter) obj;
            return Objects.equals(getSearchText(), filter2.getSearchText()) &&
                    compareFoodType(this.getFoodType(), filter2.getFoodType()) &&
                    Objects.equals(this.getBuildingId(), filter2.getBuildingId()) &&
                    Objects.equals(getPriceRange(), filter2.getPriceRange()) &&
                    Objects.equals(getTypeOfService(), filter2.getTypeOfService()) &&
                    compareFoodAvailability(this.getFoodAvailability(), filter2.getFoodAvailability());
        }

        return false;
    }

    public Long getBuildingId() {
        return buildingId;
    }

    public FoodAvailability getFoodAvailability() {
        return foodAvailability;
    }

    public PoiCategory getFoodType() {
        return foodType;
    }

    public String getPriceRange() {
        return priceRange;
    }

    public String getSearchText() {
        return searchText;
    }

    public String getTypeOfService() {
        return typeOfService;
    }

    /**
     * && binds tighter than ||, so search text counts only when it is non-null and not blank. "  "
     * alone gives false, while any other criterion that is non-null gives true.
     */
    public boolean hasFilters() {
        return searchText != null && !searchText.isBlank() ||
                foodType != null ||
                buildingId != null ||
                foodAvailability != null ||
                priceRange != null ||
                typeOfService != null;
    }

    @Override
    public int hashCode() {
        return Objects.hash(getSearchText(), getFoodType(), getBuildingId(), getFoodAvailability(), getPriceRange(), getTypeOfService());
    }

    public void resetAll() {
        searchText = "";
        foodType = null;
        buildingId = null;
        foodAvailability = null;
        priceRange = null;
        typeOfService = null;
    }

    /**
     * Clears every criterion except searchText, which keeps its current value.
     */
    public void resetExceptSearchAndFavorites() {
        foodType = null;
        buildingId = null;
        foodAvailability = null;
        priceRange = null;
        typeOfService = null;
    }

    public void setBuildingId(Long buildingId) {
        this.buildingId = buildingId;
    }

    public void setFoodAvailability(FoodAvailability foodAvailability) {
        this.foodAvailability = foodAvailability;
    }

    public void setFoodType(PoiCategory foodType) {
        this.foodType = foodType;
    }

    public void setPriceRange(String priceRange) {
        this.priceRange = priceRange;
    }

    public void setSearchText(String searchText) {
        this.searchText = searchText;
    }

    public void setTypeOfService(String typeOfService) {
        this.typeOfService = typeOfService;
    }
}
