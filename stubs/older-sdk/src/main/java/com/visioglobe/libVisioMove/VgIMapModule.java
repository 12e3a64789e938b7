/*
 * Stand-in for the VisioGlobe VisioMove map SDK (com.visioglobe.libVisioMove: a vendor SDK with
 * native libraries that no public repository serves). It has the members the map screens call;
 * there is no 3D engine behind them, so nothing is drawn and queries come back empty.
 */
package com.visioglobe.libVisioMove;

public class VgIMapModule {

    public void addListener(VgIPlaceListenerRefPtr a0) {
    }

    public boolean getHeightRangeForLayer(String a0, float[] a1, float[] a2) {
        return false;
    }

    public void getLayerForPosition(VgPosition a0, String[] a1) {
    }

    public void queryAllPlaceIDs(VgStringVector a0) {
    }

    public void queryPlaceDescriptor(String a0, VgPlaceDescriptor a1) {
    }

    public void removeListener(VgIPlaceListenerRefPtr a0) {
    }

    public void setPlaceName(String a0, String a1) {
    }
}
