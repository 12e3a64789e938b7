package com.quadarix.core;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/** The data set of a solution: its id and the venues it covers. */
public class MPDataSet {
    @SerializedName("id") private String id;
    @SerializedName("venues") private List<String> venues;

    public String getId() {
        return id;
    }

    public List<String> getVenues() {
        return venues != null ? venues : new ArrayList<>();
    }
}
