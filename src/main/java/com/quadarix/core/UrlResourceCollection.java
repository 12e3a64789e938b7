/*
 * Gson-mapped set of named URL resource groups with an estimated total size. addUrls finds the
 * first group of a given type and appends to it, doing nothing when no such group exists.
 */
package com.quadarix.core;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

class UrlResourceCollection {

    @SerializedName("name")
    private String name;

    @SerializedName("resources")
    private List<UrlResourceGroup> resources;

    @Expose
    @SerializedName("totalEstimatedSize")
    private long totalEstimatedSize;

    @SerializedName("venueResources")
    private List<Object> venueResources;

    @SerializedName("requestedVenues")
    private List<String> requestedVenues;

    public List getResources() {
        return resources;
    }

    public UrlResourceGroup getResourceGroup(MPUrlResourceGroupType type) {
        // Expects resources to be non-null; returns the first group whose type matches, or null.
        for (UrlResourceGroup group: resources) {
            if (group.getType() == type) {
                return group;
            }
        }
        return null;
    }

    public void addUrls(List urls, MPUrlResourceGroupType type) {
        UrlResourceGroup group = getResourceGroup(type);
        if (group != null) {
            group.addUrls(urls);
        }
    }

    public long getTotalEstimatedSize() { return totalEstimatedSize; }
}
