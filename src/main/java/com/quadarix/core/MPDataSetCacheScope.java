package com.quadarix.core;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The available scopes for a QuadaRix DataSet cache.
 * Contains the basic UrlResourceGroups that a specific MPDataSetCacheScope includes.
 */
public enum MPDataSetCacheScope {

    /**
     * JSON data and images.
     */
    BASIC(
            MPUrlResourceGroupType.TYPE_JSON,
            MPUrlResourceGroupType.TYPE_IMAGES
    ),

    /**
     * Includes all data available in BASIC, as well as external images.
     */
    DETAILED(
            MPUrlResourceGroupType.TYPE_JSON,
            MPUrlResourceGroupType.TYPE_IMAGES,
            MPUrlResourceGroupType.TYPE_EXT_IMAGES
    ),

    /**
     * Includes all data available in DETAILED, as well as tiles.
     */
    FULL(
            MPUrlResourceGroupType.TYPE_JSON,
            MPUrlResourceGroupType.TYPE_IMAGES,
            MPUrlResourceGroupType.TYPE_EXT_IMAGES,
            MPUrlResourceGroupType.TYPE_TILES
    );

    /**
     * Filled once in the constructor; the list grows past its initial capacity for FULL, which
     * holds four types.
     */
    private final List includedTypes = new ArrayList(3);

    MPDataSetCacheScope(MPUrlResourceGroupType... includedTypes) {
        this.includedTypes.addAll(Arrays.asList(includedTypes));
    }

    /**
     * Among the scopes here, only FULL includes TYPE_TILES.
     */
    public boolean hasTiles() {
        return typeIsIncluded(MPUrlResourceGroupType.TYPE_TILES);
    }

    /**
     * Plain list membership, so a null type returns false because no scope stores null.
     */
    public boolean typeIsIncluded(@NonNull MPUrlResourceGroupType type) {
        return includedTypes.contains(type);
    }

}
