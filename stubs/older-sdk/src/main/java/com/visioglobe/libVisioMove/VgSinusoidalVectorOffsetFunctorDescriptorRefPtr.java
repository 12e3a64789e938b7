/*
 * Stand-in for the VisioGlobe VisioMove map SDK (com.visioglobe.libVisioMove: a vendor SDK with
 * native libraries that no public repository serves). It has the members the map screens call;
 * there is no 3D engine behind them, so nothing is drawn and queries come back empty.
 */
package com.visioglobe.libVisioMove;

public class VgSinusoidalVectorOffsetFunctorDescriptorRefPtr {

    private VgSinusoidalVectorOffsetFunctorDescriptor mPointee;

    public VgSinusoidalVectorOffsetFunctorDescriptorRefPtr() {
    }

    public VgSinusoidalVectorOffsetFunctorDescriptor get() {
        return mPointee;
    }

    public void setMBaseVector(float[] a0) {
    }

    public void setMEndPhase(double a0) {
    }

    public void setMEndTime(float a0) {
    }

    public void setMStartPhase(double a0) {
    }

    public void setMStartTime(float a0) {
    }

    public void setMVector(float[] a0) {
    }
}
