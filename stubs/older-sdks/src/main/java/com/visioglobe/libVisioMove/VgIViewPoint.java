package com.visioglobe.libVisioMove;

/**
 * Stand-in for VisioGlobe's VisioMove SDK class of this name (a 3D map renderer; the vendor's jar and
 * native library are not served). Only the members the older edition calls; it draws nothing.
 */
public class VgIViewPoint {
    private VgPosition mPosition = new VgPosition();
    private double mHeading, mPitch;
    public VgPosition getMPosition() { return mPosition; }
    public void setMPosition(VgPosition p) { mPosition = p; }
    public double getMHeading() { return mHeading; }
    public void setMHeading(double h) { mHeading = h; }
    public double getMPitch() { return mPitch; }
    public void setMPitch(double p) { mPitch = p; }
}
