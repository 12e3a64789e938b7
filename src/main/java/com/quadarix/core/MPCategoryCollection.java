package com.quadarix.core;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.HashMap;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public class MPCategoryCollection {

    private final HashMap categoriesByName;

    private final List categoryList;

    private final AtomicBoolean lock = new AtomicBoolean();

    /**
     * Keeps a reference to the caller's list rather than a copy. The map is pre-sized to the list
     * length.
     */
    public MPCategoryCollection(List categoryListing) {
        categoryList = categoryListing;
        int size = categoryList.size();
        categoriesByName = new HashMap(size);
        indexCategories();
    }

    /**
     * Normalizes each category before indexing it by key. If two categories share a key, the later
     * one replaces the earlier in the map, while the list still holds both.
     */
    private void indexCategories() {
        for (Object o : categoryList) {
            MPCategory category = (MPCategory) o;
            category.normalizeFields();
            categoriesByName.put(category.key, category);
        }
    }

    public List getCategoryList() {
        return categoryList;
    }

    /**
     * Get all categories
     *
     * @return List<MPCategory>
     */
    @NonNull
    public List<MPCategory> getCategories() {
        return new java.util.ArrayList<MPCategory>(categoryList);
    }

    /**
     * Get a category by key
     *
     * @param categoryKey The category key
     * @return MPCategory - The filtered category
     */
    @Nullable
    public MPCategory getCategory(@Nullable String categoryKey) {
        // A null key returns null straight away and is never looked up in the map.
        if (categoryKey == null) {
            return null;
        }
        return (MPCategory) categoriesByName.get(categoryKey);
    }

    /**
     * Get fields associated to a category key
     *
     * @param categoryKey The category key
     * @return HashMap<String, MPDataField> Category fields
     */

    @Nullable
    public HashMap <String, MPDataField> getFields(@Nullable String categoryKey) {
        // Returns null both for an unknown key and for a null key.
        MPCategory c = getCategory(categoryKey);
        if (c != null)
            return c.getFields();
        return null;
    }

    /**
     * Get the category value
     *
     * @param categoryKey The category key
     * @return String - Category value description
     */
    @Nullable
    public String getValue(@Nullable String categoryKey) {
        MPCategory c = getCategory(categoryKey);
        if (c != null)
            return c.getValue();
        return null;
    }
}
