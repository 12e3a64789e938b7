/*
 * Holds a building's name, search aliases and keyed data fields, as Gson fills them by their
 * serialized names.
 */
package com.quadarix.core;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import java.util.HashMap;

/** The name and search aliases of a building. */
public class MPBuildingInfo {
    @SerializedName("name") String name;
    @SerializedName("aliases") String[] aliases;
    @SerializedName("fields") HashMap<String, MPDataField> fields;

    public String getName() {
        return name;
    }

    public String[] getAliases() {
        return aliases;
    }

    @Nullable
    public MPDataField getField(@Nullable String key) {
        // Null for a null key or when no fields were loaded; otherwise the map's entry for the
        // key, which may also be null.
        return fields != null && key != null ? fields.get(key) : null;
    }
}
