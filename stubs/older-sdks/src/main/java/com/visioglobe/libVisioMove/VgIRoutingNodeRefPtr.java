package com.visioglobe.libVisioMove;

/**
 * Stand-in for VisioGlobe's VisioMove SDK class of this name (a 3D map renderer; the vendor's jar and
 * native library are not served). Only the members the older edition calls; it draws nothing.
 */
public class VgIRoutingNodeRefPtr {
    private VgPosition mTarget;
    public VgIRoutingNodeRefPtr() {}
    public VgIRoutingNodeRefPtr(VgPosition target) { mTarget = target; }
    public static VgIRoutingNodeRefPtr getNull() { return new VgIRoutingNodeRefPtr(); }
    public VgPosition get() { return mTarget; }
    public void set(VgPosition target) { mTarget = target; }
    public boolean isValid() { return mTarget != null; }
}
