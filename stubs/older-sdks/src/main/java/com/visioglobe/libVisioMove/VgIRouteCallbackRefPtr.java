package com.visioglobe.libVisioMove;

/**
 * Stand-in for VisioGlobe's VisioMove SDK class of this name (a 3D map renderer; the vendor's jar and
 * native library are not served). Only the members the older edition calls; it draws nothing.
 */
public class VgIRouteCallbackRefPtr {
    private VgIRouteCallback mTarget;
    public VgIRouteCallbackRefPtr() {}
    public VgIRouteCallbackRefPtr(VgIRouteCallback target) { mTarget = target; }
    public static VgIRouteCallbackRefPtr getNull() { return new VgIRouteCallbackRefPtr(); }
    public VgIRouteCallback get() { return mTarget; }
    public void set(VgIRouteCallback target) { mTarget = target; }
    public boolean isValid() { return mTarget != null; }
}
