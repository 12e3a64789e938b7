package com.visioglobe.libVisioMove;

/**
 * Stand-in for VisioGlobe's VisioMove SDK class of this name (a 3D map renderer; the vendor's jar and
 * native library are not served). Only the members the older edition calls; it draws nothing.
 */
public class VgIRouteConstRefPtr {
    private VgIRouteRefPtr.Route mTarget;
    public VgIRouteConstRefPtr() {}
    public VgIRouteConstRefPtr(VgIRouteRefPtr.Route target) { mTarget = target; }
    public static VgIRouteConstRefPtr getNull() { return new VgIRouteConstRefPtr(); }
    public VgIRouteRefPtr.Route get() { return mTarget; }
    public void set(VgIRouteRefPtr.Route target) { mTarget = target; }
    public boolean isValid() { return mTarget != null; }
}
