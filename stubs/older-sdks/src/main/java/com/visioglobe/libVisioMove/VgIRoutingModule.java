package com.visioglobe.libVisioMove;

/**
 * Stand-in for VisioGlobe's VisioMove SDK class of this name (a 3D map renderer; the vendor's jar and
 * native library are not served). Only the members the older edition calls; it draws nothing.
 */
public class VgIRoutingModule extends VgIModule {
    private final VgIEngine mEngine;
    VgIRoutingModule(VgIEngine engine) { super("Routing"); mEngine = engine; }
    /** A node at a position of the loaded map; a null node while no map is loaded. */
    public VgIRoutingNodeRefPtr getRoutingNode(VgPosition pPosition) {
        return mEngine.editLayerManager().getLayers().isEmpty() ? VgIRoutingNodeRefPtr.getNull() : new VgIRoutingNodeRefPtr(pPosition);
    }
    /** Routes need the map's path network, which the stand-in does not have: every request ends in eError. */
    public boolean computeRoute(VgIRouteRequestParameters pParams) {
        VgIRouteCallback cb = pParams.getMCallback().get();
        if (cb != null) cb.notifyRouteComputed(VgRouteRequestStatus.eError, VgIRouteRefPtr.getNull());
        return false;
    }
}
