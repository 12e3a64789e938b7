/*
 * Stand-in for the VisioGlobe VisioMove map SDK (com.visioglobe.libVisioMove: a vendor SDK with
 * native libraries that no public repository serves). It has the members the map screens call;
 * there is no 3D engine behind them, so nothing is drawn and queries come back empty.
 */
package com.visioglobe.libVisioMove;

public class VgVectorInterpolationFunctorDescriptorRefPtr {

    private VgVectorInterpolationFunctorDescriptor mPointee;

    public VgVectorInterpolationFunctorDescriptorRefPtr() {
    }

    public VgVectorInterpolationFunctorDescriptor get() {
        return mPointee;
    }

    public void setMCubic(boolean a0) {
    }

    public void setMEndPosition(VgPosition a0) {
    }

    public void setMEndTime(float a0) {
    }

    public void setMStartPosition(VgPosition a0) {
    }

    public void setMStartTime(float a0) {
    }
}
