/*
 * Stand-in for the VisioGlobe VisioMove map SDK (com.visioglobe.libVisioMove: a vendor SDK with
 * native libraries that no public repository serves). It has the members the map screens call;
 * there is no 3D engine behind them, so nothing is drawn and queries come back empty.
 */
package com.visioglobe.libVisioMove;

public class VgIPlaceListenerRefPtr {

    private VgIPlaceListener mPointee;

    public VgIPlaceListenerRefPtr(VgIPlaceListener pointee) {
        mPointee = pointee;
    }

    public VgIPlaceListenerRefPtr() {
    }

    public boolean isValid() {
        return mPointee != null;
    }

    public void set(VgIPlaceListener pointee) {
        mPointee = pointee;
    }
}
