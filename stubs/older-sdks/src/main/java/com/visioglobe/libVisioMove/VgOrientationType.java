package com.visioglobe.libVisioMove;


/**
 * Stand-in for VisioGlobe's VisioMove SDK class of this name (a 3D map renderer; the vendor's jar and
 * native library are not served). Only the members the older edition calls; no rendering.
 */
public enum VgOrientationType {
    eVgOrientationFixed
}
