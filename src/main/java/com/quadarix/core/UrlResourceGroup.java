/*
 * Gson-mapped group of URLs of one kind with an estimated size; the URL list is created only when
 * first needed.
 */
package com.quadarix.core;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

class UrlResourceGroup {

    @SerializedName("type")
    private MPUrlResourceGroupType type;

    @SerializedName("urls")
    private List<String> urls;

    @SerializedName("estimatedSize")
    private long estimatedSize;

    UrlResourceGroup() {
    }

    /** An empty group of the given kind. */
    UrlResourceGroup(MPUrlResourceGroupType type) {
        this.type = type;
    }

    public List getUrls() {
        // Creates and stores an empty list on the first read, so additions to the returned list
        // stay in the group.
        if (urls == null) {
            urls = new ArrayList(0);
        }
        return urls;
    }

    public void addUrls(List urls) {
        if (this.urls == null) {
            // Sized to the incoming list when the group had no list yet.
            this.urls = new ArrayList(urls.size());
        }
        this.urls.addAll(urls);
    }

    public long getEstimatedSize() { return estimatedSize; }

    public MPUrlResourceGroupType getType() {
        return type;
    }
}
