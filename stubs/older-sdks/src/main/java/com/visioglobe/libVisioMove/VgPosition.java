package com.visioglobe.libVisioMove;


/**
 * Stand-in for VisioGlobe's VisioMove SDK class of this name (a 3D map renderer; the vendor's jar and
 * native library are not served). Only the members the older edition calls; no rendering.
 */
public class VgPosition {
    private double mX, mY, mZ;
    public VgPosition() {}
    public VgPosition(double x, double y, double z) { mX = x; mY = y; mZ = z; }
    public VgPosition(VgPosition other) { this(other.mX, other.mY, other.mZ); }
    public double getMXOrLongitude() { return mX; }
    public double getMYOrLatitude() { return mY; }
    public double getMZOrAltitude() { return mZ; }
    public void setMXOrLongitude(double v) { mX = v; }
    public void setMYOrLatitude(double v) { mY = v; }
    public void setMZOrAltitude(double v) { mZ = v; }
}
