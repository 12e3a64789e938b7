package com.quadarix.core;

import androidx.annotation.Nullable;

/**
 * The way types of a route graph's edges and how fast one goes along them, in metres per second.
 */
final class MPHighway {
    static final String RESIDENTIAL = "residential";
    static final String RAMP = "ramp";
    static final String STEPS = "steps";
    static final String LADDER = "ladder";
    static final String ELEVATOR = "elevator";
    static final String ESCALATOR = "escalator";
    static final String TRAVELATOR = "travelator";
    static final String WHEELCHAIRRAMP = "wheelchairramp";
    static final String WHEELCHAIRLIFT = "wheelchairlift";

    private MPHighway() {
    }

    /** Walking pace (1 m/s) on footways and any unknown way type. */
    static double toSpeed(@Nullable String highway) {
        if (highway == null) {
            return 1.0;
        }
        switch (highway) {
            case STEPS:
            case LADDER:
                return 0.5;
            case ELEVATOR:
            case WHEELCHAIRLIFT:
                return 0.4;
            case ESCALATOR:
            case TRAVELATOR:
                return 1.5;
            case RESIDENTIAL:
                return 1.2;
            default:
                return 1.0;
        }
    }

    /** The way types that change floor. */
    static boolean isTransition(String highway) {
        switch (highway) {
            case STEPS:
            case LADDER:
            case ELEVATOR:
            case ESCALATOR:
            case RAMP:
            case WHEELCHAIRRAMP:
            case WHEELCHAIRLIFT:
                return true;
            default:
                return false;
        }
    }
}
