package com.visioglobe.libVisioMove;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for VisioGlobe's VisioMove SDK class of this name (a 3D map renderer; the vendor's jar and
 * native library are not served). Only the members the older edition calls; it draws nothing.
 */
public class VgIMapModule extends VgIModule {
    private final VgIEngine mEngine;
    private final Map<String, String> mPlaceNames = new LinkedHashMap<>();
    private final Map<String, VgPlaceDescriptor> mPlaces = new LinkedHashMap<>();
    private final List<VgIPlaceListenerRefPtr> mListeners = new ArrayList<>();
    VgIMapModule(VgIEngine engine) { super("Map"); mEngine = engine; }

    public void setPlaceName(String pPlaceID, String pName) { mPlaceNames.put(pPlaceID, pName); }
    public void addListener(VgIPlaceListenerRefPtr l) { mListeners.add(l); }
    public void removeListener(VgIPlaceListenerRefPtr l) { mListeners.remove(l); }
    /** The places of the loaded map; none while no map is loaded. */
    public void queryAllPlaceIDs(VgStringVector pIDs) { pIDs.addAll(mPlaces.keySet()); }
    public boolean queryPlaceDescriptor(String pPlaceID, VgPlaceDescriptor pDescriptor) {
        VgPlaceDescriptor d = mPlaces.get(pPlaceID);
        if (d == null) return false;
        pDescriptor.setMLayerName(d.getMLayerName());
        pDescriptor.setMPosition(new VgPosition(d.getMPosition()));
        return true;
    }
    public boolean getHeightRangeForLayer(String pLayer, float[] pMax, float[] pMin) {
        for (VgLayerRefPtr l : mEngine.editLayerManager().getLayers()) {
            if (l.getName().equals(pLayer)) { pMax[0] = 0; pMin[0] = 0; return true; }
        }
        return false;
    }
    public boolean getLayerForPosition(VgPosition pPosition, String[] pLayerName) {
        VgLayerVector layers = mEngine.editLayerManager().getLayers();
        if (layers.isEmpty()) return false;
        pLayerName[0] = layers.get(0).getName();
        return true;
    }
}
