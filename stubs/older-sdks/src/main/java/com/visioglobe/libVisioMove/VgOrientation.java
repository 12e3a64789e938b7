package com.visioglobe.libVisioMove;


/**
 * Stand-in for VisioGlobe's VisioMove SDK class of this name (a 3D map renderer; the vendor's jar and
 * native library are not served). Only the members the older edition calls; no rendering.
 */
public class VgOrientation {
    private double mHeading, mPitch, mRoll;
    public VgOrientation() {}
    public VgOrientation(double heading, double pitch, double roll) { mHeading = heading; mPitch = pitch; mRoll = roll; }
    public double getMHeading() { return mHeading; }
    public double getMPitch() { return mPitch; }
    public double getMRoll() { return mRoll; }
}
