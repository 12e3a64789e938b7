package com.visioglobe.libVisioMove;

/**
 * Stand-in for VisioGlobe's VisioMove SDK class of this name (a 3D map renderer; the vendor's jar and
 * native library are not served). Only the members the older edition calls; it draws nothing.
 */
public class VgLayerRefPtr {
    private final String mName;
    public VgLayerRefPtr(String name) { mName = name; }
    public static VgLayerRefPtr getNull() { return new VgLayerRefPtr(null); }
    public boolean isValid() { return mName != null; }
    public String getName() { return mName; }
}
