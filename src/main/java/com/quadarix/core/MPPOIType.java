package com.quadarix.core;

import com.google.gson.annotations.SerializedName;

/** A type of location the solution names (Stand, Entrance …), with its display rule. */
public class MPPOIType {
    @SerializedName("name") public String name;
    @SerializedName("category") public String category;
    @SerializedName("displayRule") private MPImmutableDisplayRule displayRule;
    @SerializedName("selectable") private Boolean selectable;

    /** Locations of this type can be selected unless the type says otherwise. */
    public boolean isSelectable() {
        return selectable == null || selectable;
    }

    public String getName() {
        return name;
    }

    public MPImmutableDisplayRule getDisplayRule() {
        return displayRule;
    }
}
