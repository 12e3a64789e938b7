/*
 * Fixed double values for the map camera and the floor levels. Being public static final
 * primitives, they are compile-time constants copied into the code that uses them.
 */
package net.norlanex.mwc.mapping.advancedmap.constants;

public class Constant {

    public static final double lFovInPortrait = 43.0999995d;
    /**
     * The four floor values rise in steps of 5.0, from 52.0 for the basement to 67.0.
     */
    public static final double FLOOR_LEVEL_BASEMENT = 52.0d;
    public static final double FLOOR_LEVEL_GROUND_FLOOR = 57.0d;
    public static final double FLOOR_LEVEL_UPSTAIRS = 62.0d;
    public static final double FLOOR_LEVEL_MONTJUIC = 67.0d;

    public static final double CAMERA_LATITUDE = 41.35389d;
    public static final double CAMERA_LONGITUDE = 2.12640d;
    public static final double CAMERA_ALTITUDE_DEFAULT = 650.0;
    public static final double CAMERA_ALTITUDE_ACTION = 62.0;
    public static final double CAMERA_HEADING = 75.0;
    public static final double CAMERA_DEFAULT_PITCH = -60.0d;
}
