package com.visioglobe.libVisioMove;

/**
 * Stand-in for VisioGlobe's VisioMove SDK class of this name (a 3D map renderer; the vendor's jar and
 * native library are not served). Only the members the older edition calls; it draws nothing.
 */
public class VgINavigationModule extends VgIModule {
    VgINavigationModule() { super("Navigation"); }
    /** A navigation follows a computed route; without one the request ends in eError. */
    public boolean computeNavigation(VgINavigationRequestParameters pParams) {
        VgINavigationCallback cb = pParams.mCallback == null ? null : pParams.mCallback.get();
        if (pParams.mRoute == null || !pParams.mRoute.isValid()) {
            if (cb != null) cb.notifyNavigationComputed(VgNavigationRequestStatus.eError, new VgINavigationRefPtr());
            return false;
        }
        if (cb != null) cb.notifyNavigationComputed(VgNavigationRequestStatus.eSuccess, new VgINavigationRefPtr(new VgINavigationRefPtr.Navigation()));
        return true;
    }
}
