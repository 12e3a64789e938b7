package com.quadarix.livedata;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * Which live-data domain types (availability, occupancy, position ...) the data set publishes.
 */
public class ActiveLiveDataModel {
    @SerializedName("domainTypes") private List<String> domainTypes = new ArrayList<>();

    public List<String> getDomainTypes() {
        return domainTypes;
    }
}
