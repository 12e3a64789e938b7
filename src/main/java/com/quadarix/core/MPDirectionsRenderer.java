package com.quadarix.core;

/**
 * The route actions a directions label can show an icon for, by way type: elevator, escalator,
 * stairs, travelator, ramp, wheelchair ramp, wheelchair lift, ladder.
 */
final class MPDirectionsRenderer {
    static final String[] ACTION_NAMES = {
            MPHighway.ELEVATOR, MPHighway.ESCALATOR, MPHighway.STEPS, MPHighway.TRAVELATOR,
            MPHighway.RAMP, MPHighway.WHEELCHAIRRAMP, MPHighway.WHEELCHAIRLIFT, MPHighway.LADDER
    };

    private MPDirectionsRenderer() {
    }
}
