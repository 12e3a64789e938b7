/*
 * Stand-in for the VisioGlobe VisioMove map SDK (com.visioglobe.libVisioMove: a vendor SDK with
 * native libraries that no public repository serves). It has the members the map screens call;
 * there is no 3D engine behind them, so nothing is drawn and queries come back empty.
 */
package com.visioglobe.libVisioMove;

public class VgPointRefPtr {

    private VgPoint mPointee;

    public VgPointRefPtr() {
    }

    public void addListener(VgIGeometryCallbackRefPtr a0) {
    }

    public VgAnimationConstRefPtr getAnimation(String a0) {
        return null;
    }

    public VgPosition getPosition() {
        return null;
    }

    public boolean isValid() {
        return mPointee != null;
    }

    public void setAnimation(String a0, VgAnimationRefPtr a1) {
    }

    public void setLayer(VgLayerRefPtr a0) {
    }

    public void setOrientation(VgOrientation a0) {
    }

    public void setPosition(VgPosition a0) {
    }

    public void setScale(float a0) {
    }
}
