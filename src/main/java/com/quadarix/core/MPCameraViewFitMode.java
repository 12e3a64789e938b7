package com.quadarix.core;

/** How the camera turns to show a route. */
public enum MPCameraViewFitMode {
    NORTH_ALIGNED, FIRST_STEP_ALIGNED, START_TO_END_ALIGNED, NONE;
}
