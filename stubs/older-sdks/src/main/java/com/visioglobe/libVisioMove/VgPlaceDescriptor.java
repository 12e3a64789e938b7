package com.visioglobe.libVisioMove;

/**
 * Stand-in for VisioGlobe's VisioMove SDK class of this name (a 3D map renderer; the vendor's jar and
 * native library are not served). Only the members the older edition calls; it draws nothing.
 */
public class VgPlaceDescriptor {
    private String mLayerName = "";
    private VgPosition mPosition = new VgPosition();
    public String getMLayerName() { return mLayerName; }
    public void setMLayerName(String n) { mLayerName = n; }
    public VgPosition getMPosition() { return mPosition; }
    public void setMPosition(VgPosition p) { mPosition = p; }
}
