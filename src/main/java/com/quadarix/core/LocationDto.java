/*
 * Holds one location's fields as Gson maps them from JSON, each filled from the key in its
 * SerializedName annotation. Besides the plain fields it offers three derived reads: visibility
 * and searchability taken from bits of status, and a name in which escaped line breaks become real
 * ones.
 */
package com.quadarix.core;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import java.util.HashMap;
import java.util.List;

class LocationDto {
    
    @SerializedName("name")
    @Nullable
    String name;
    @SerializedName("externalId")
    @Nullable
    String externalId;
    @SerializedName("anchor")
    @Nullable
    MPPoint anchor;
    @SerializedName("type")
    @Nullable
    String type;
    /** A mark the SDK sets on a location it made itself, e.g. "cluster" for a cluster's stand-in. */
    transient String tag;
    @SerializedName("categories")
    @Nullable
    HashMap<String, String> categories;
    @SerializedName("displayRule")
    @Nullable
    MPImmutableDisplayRule displayRule;
    @SerializedName("locationType")
    @Nullable
    String locationType;
    @SerializedName("imageURL")
    @Nullable
    String imageUrl;
    @SerializedName("description")
    @Nullable
    String description;
    /**
     * A missing key keeps this non-null default, because Gson builds the object through the
     * no-argument constructor, which runs field initializers.
     */
    @SerializedName("locationSettings")
    @Nullable
    MPLocationSettings locationSettings = new MPLocationSettings(null);
    @SerializedName("bookable")
    @Nullable
    Boolean bookable;
    @SerializedName("aliases")
    @Nullable
    String []aliases;
    @SerializedName("activeFrom")
    @Nullable
    Long activeFrom;
    @SerializedName("activeTo")
    @Nullable
    Long activeTo;
    @SerializedName("fields")
    @Nullable
    HashMap<String, MPDataField> fields;
    @SerializedName("venue")
    @Nullable
    String venueId;
    @SerializedName("building")
    @Nullable
    String buildingId;
    @SerializedName("floor")
    @Nullable
    String floorId;
    @SerializedName("floorName")
    @Nullable
    String floorName;
    @SerializedName("contact")
    @Nullable
    HashMap<String, MPDataField> contact;
    @SerializedName("additionalDetails")
    @Nullable
    List<MPAdditionalDetail> additionalDetails;
    /**
     * Bit field: isVisible reads bit 0x01 and isSearchable reads bit 0x02.
     */
    @SerializedName("status")
    @Nullable
    Integer status;

    public LocationDto() {

    }

    /**
     * A missing "status" field counts as visible.
     *
     * @return true if location is visible
     */
    public final boolean isVisible() {
        // Example: status 2 gives not visible but searchable, 3 gives both, and 0 gives neither.
        return status == null || ((status & 0x01) != 0);
    }

    /**
     * A missing "status" field counts as searchable.
     *
     * @return true if location is searchable
     */
    public final boolean isSearchable() {
        return status == null || ((status & 0x02) != 0);
    }

    @Nullable
    public String getName() {
        // Replaces each two-character backslash-n sequence with a real newline, so a stored
        // Hall\nB becomes two lines. The field itself is not changed, and a null name returns
        // null.
        String displayName = null;

        if (name != null) {
            displayName = name.replace("\\n", "\n");
        }
        return displayName;
    }
}
