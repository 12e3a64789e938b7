package com.visioglobe.libVisioMove;

/**
 * Stand-in for VisioGlobe's VisioMove SDK class of this name (a 3D map renderer; the vendor's jar and
 * native library are not served). Only the members the older edition calls; it draws nothing.
 */
public class VgIGeometryCallbackRefPtr {
    private VgIGeometryCallback mTarget;
    public VgIGeometryCallbackRefPtr() {}
    public VgIGeometryCallbackRefPtr(VgIGeometryCallback target) { mTarget = target; }
    public static VgIGeometryCallbackRefPtr getNull() { return new VgIGeometryCallbackRefPtr(); }
    public VgIGeometryCallback get() { return mTarget; }
    public void set(VgIGeometryCallback target) { mTarget = target; }
    public boolean isValid() { return mTarget != null; }
}
