package com.visioglobe.libVisioMove;

/**
 * Stand-in for VisioGlobe's VisioMove SDK class of this name (a 3D map renderer; the vendor's jar and
 * native library are not served). Only the members the older edition calls; it draws nothing.
 */
public class VgIRouteRefPtr {
    private VgIRouteRefPtr.Route mTarget;
    public VgIRouteRefPtr() {}
    public VgIRouteRefPtr(VgIRouteRefPtr.Route target) { mTarget = target; }
    public static VgIRouteRefPtr getNull() { return new VgIRouteRefPtr(); }
    public VgIRouteRefPtr.Route get() { return mTarget; }
    public void set(VgIRouteRefPtr.Route target) { mTarget = target; }
    public boolean isValid() { return mTarget != null; }
    public double getLength() { return mTarget == null ? 0 : mTarget.mLength; }
    /** A computed route: its length in metres. */
    public static class Route {
        final double mLength;
        public Route(double length) { mLength = length; }
    }
}
