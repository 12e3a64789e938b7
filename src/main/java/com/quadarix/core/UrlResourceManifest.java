package com.quadarix.core;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * A data set's manifest: the files it is made of, in groups by kind (JSON, images, external
 * images, tiles), each with an estimated size.
 */
class UrlResourceManifest {
    @SerializedName("resources")
    private List<UrlResourceGroup> resources;

    public List<UrlResourceGroup> getResources() {
        if (resources == null) {
            resources = new ArrayList<>();
        }
        return resources;
    }

    @Nullable
    public UrlResourceGroup getResourceGroup(MPUrlResourceGroupType type) {
        for (UrlResourceGroup group : getResources()) {
            if (group.getType() == type) {
                return group;
            }
        }
        return null;
    }

    /** Adds the URLs to the group of their kind, which is made when missing. */
    public void addUrls(List<String> urls, MPUrlResourceGroupType type) {
        UrlResourceGroup group = getResourceGroup(type);
        if (group == null) {
            group = new UrlResourceGroup(type);
            getResources().add(group);
        }
        group.addUrls(urls);
    }

    public long getTotalEstimatedSize() {
        long total = 0;
        for (UrlResourceGroup group : getResources()) {
            total += group.getEstimatedSize();
        }
        return total;
    }
}
