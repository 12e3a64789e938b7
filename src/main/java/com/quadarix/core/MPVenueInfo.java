/*
 * Holds a venue's name, aliases and data fields as Gson fills them from JSON; the getters return
 * the stored array and map themselves, not copies.
 */
package com.quadarix.core;

import com.google.gson.annotations.SerializedName;

/** The name and search aliases of a venue. */
public class MPVenueInfo {
    @SerializedName("name") String name;
    @SerializedName("aliases") String[] aliases;
    @SerializedName("fields") java.util.HashMap<String, MPDataField> fields;

    public String getName() {
        return name;
    }

    public String[] getAliases() {
        return aliases;
    }

    public java.util.HashMap<String, MPDataField> getFields() {
        return fields;
    }
}
