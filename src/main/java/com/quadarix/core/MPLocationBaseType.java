package com.quadarix.core;

import androidx.annotation.Nullable;

import java.util.Locale;

/** The kind of a location: a point of interest, a room, an area, a floor, a building, a venue or an asset. */
public enum MPLocationBaseType {
    POI, AREA, ROOM, FLOOR, BUILDING, VENUE, ASSET;

    /** The type named by [value] (any case); POI when the name is unknown or null. */
    public static MPLocationBaseType fromString(@Nullable String value) {
        if (value != null) {
            for (MPLocationBaseType t : values()) {
                if (t.name().equals(value.toUpperCase(Locale.ROOT))) {
                    return t;
                }
            }
        }
        return POI;
    }
}
