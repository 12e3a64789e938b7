package com.visioglobe.libVisioMove;

/**
 * Stand-in for VisioGlobe's VisioMove SDK class of this name (a 3D map renderer; the vendor's jar and
 * native library are not served). Only the members the older edition calls; it draws nothing.
 */
public class VgIRouteRequestParameters {
    private VgIRouteCallbackRefPtr mCallback = VgIRouteCallbackRefPtr.getNull();
    private VgIRoutingNodeRefPtr mOrigin = VgIRoutingNodeRefPtr.getNull();
    private VgIRoutingNodeRefPtr mDestination = VgIRoutingNodeRefPtr.getNull();
    public VgIRouteCallbackRefPtr getMCallback() { return mCallback; }
    public void setMCallback(VgIRouteCallbackRefPtr c) { mCallback = c; }
    public VgIRoutingNodeRefPtr getMOrigin() { return mOrigin; }
    public void setMOrigin(VgIRoutingNodeRefPtr o) { mOrigin = o; }
    public VgIRoutingNodeRefPtr getMDestination() { return mDestination; }
    public void setMDestination(VgIRoutingNodeRefPtr d) { mDestination = d; }
}
