package com.quadarix.core;

import androidx.annotation.Nullable;

import java.util.Locale;

/** The ways to travel a route. toVehicle gives the vehicle number the routing uses (0 is on foot). */
public enum MPTravelMode {
    WALKING, BICYCLING, DRIVING, TRANSIT;

    public static int toVehicle(@Nullable String travelMode) {
        if (travelMode == null) {
            return 0;
        }
        switch (travelMode.toUpperCase(Locale.ROOT)) {
            case "BICYCLING":
                return 1;
            case "DRIVING":
                return 2;
            case "TRANSIT":
                return 3;
            default:
                return 0;
        }
    }
}
