package com.visioglobe.libVisioMove;

import java.util.HashMap;

/**
 * Stand-in for VisioGlobe's VisioMove SDK class of this name (a 3D map renderer; the vendor's jar and
 * native library are not served). Only the members the older edition calls; it draws nothing.
 */
public class VgINavigationRequestParameters {
    private final HashMap<String, VgNavigationModalityParametersMap> mModalities = new HashMap<String, VgNavigationModalityParametersMap>() {};
    private boolean mMerge = true;
    final VgINavigationCallbackRefPtr mCallback;
    final VgIRouteRefPtr mRoute;
    public VgINavigationRequestParameters(long pMaxInstructions, VgINavigationCallbackRefPtr pCallback, VgIRouteRefPtr pRoute) {
        mCallback = pCallback; mRoute = pRoute;
    }
    public ModalityMap getMModalityParameters() { return mModalityMap; }
    public void setMMergeFloorChangeInstructions(boolean b) { mMerge = b; }
    private final ModalityMap mModalityMap = new ModalityMap();
    /** Modality name to its parameters. */
    public static class ModalityMap extends HashMap<String, VgNavigationModalityParametersMap> {
        public void set(String modality, VgNavigationModalityParametersMap p) { put(modality, p); }
    }
}
