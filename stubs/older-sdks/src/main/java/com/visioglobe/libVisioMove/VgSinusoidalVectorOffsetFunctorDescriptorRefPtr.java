package com.visioglobe.libVisioMove;

/**
 * Stand-in for VisioGlobe's VisioMove SDK class of this name (a 3D map renderer; the vendor's jar and
 * native library are not served). Only the members the older edition calls; it draws nothing.
 */
public class VgSinusoidalVectorOffsetFunctorDescriptorRefPtr {
    private final VgSinusoidalVectorOffsetFunctorDescriptor mTarget;
    VgSinusoidalVectorOffsetFunctorDescriptorRefPtr(VgSinusoidalVectorOffsetFunctorDescriptor t) { mTarget = t; }
    public VgSinusoidalVectorOffsetFunctorDescriptor get() { return mTarget; }
    public void setMBaseVector(float[] v) {}
    public void setMVector(float[] v) {}
    public void setMStartPhase(double p) {}
    public void setMEndPhase(double p) {}
    public void setMStartTime(float t) {}
    public void setMEndTime(float t) {}
}
