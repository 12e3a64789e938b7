package com.quadarix.core;

import com.google.gson.annotations.SerializedName;

/** The name and search aliases of a building. */
public class MPBuildingInfo {
    @SerializedName("name") String name;
    @SerializedName("aliases") String[] aliases;

    public String getName() {
        return name;
    }

    public String[] getAliases() {
        return aliases;
    }
}
