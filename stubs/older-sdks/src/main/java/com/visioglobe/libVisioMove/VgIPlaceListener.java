package com.visioglobe.libVisioMove;

/**
 * Stand-in for VisioGlobe's VisioMove SDK class of this name (a 3D map renderer; the vendor's jar and
 * native library are not served). Only the members the older edition calls; it draws nothing.
 */
public abstract class VgIPlaceListener {
    public void notifyPlaceEvent(String pID, Object pEvent) {}
    public void notifyMapDatabaseLoaded(VgIApplication pApplication) {}
    public void notifyPlaceSelected(VgIApplication pApplication, String pPlaceId, VgPosition pPosition) {}
}
