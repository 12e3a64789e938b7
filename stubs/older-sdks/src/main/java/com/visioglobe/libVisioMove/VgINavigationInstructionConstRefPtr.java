package com.visioglobe.libVisioMove;

/**
 * Stand-in for VisioGlobe's VisioMove SDK class of this name (a 3D map renderer; the vendor's jar and
 * native library are not served). Only the members the older edition calls; it draws nothing.
 */
public class VgINavigationInstructionConstRefPtr {
    private final VgPosition mPosition;
    private final String mLayer;
    private final VgManeuverType mManeuver;
    public VgINavigationInstructionConstRefPtr(VgPosition position, String layer, VgManeuverType maneuver) {
        mPosition = position; mLayer = layer; mManeuver = maneuver;
    }
    public VgINavigationInstructionConstRefPtr get() { return this; }
    public VgPosition getPosition() { return mPosition; }
    public String getLayer() { return mLayer; }
    public VgManeuverType getManeuverType() { return mManeuver; }
}
