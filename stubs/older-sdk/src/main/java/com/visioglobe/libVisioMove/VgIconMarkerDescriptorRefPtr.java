/*
 * Stand-in for the VisioGlobe VisioMove map SDK (com.visioglobe.libVisioMove: a vendor SDK with
 * native libraries that no public repository serves). It has the members the map screens call;
 * there is no 3D engine behind them, so nothing is drawn and queries come back empty.
 */
package com.visioglobe.libVisioMove;

public class VgIconMarkerDescriptorRefPtr {

    private VgIconMarkerDescriptor mPointee;

    public VgIconMarkerDescriptorRefPtr() {
    }

    public VgIconMarkerDescriptor get() {
        return mPointee;
    }

    public void setMIcon(VgITextureRefPtr a0) {
    }

    public void setMScale(float a0) {
    }

    public void setMScale(int a0) {
    }
}
