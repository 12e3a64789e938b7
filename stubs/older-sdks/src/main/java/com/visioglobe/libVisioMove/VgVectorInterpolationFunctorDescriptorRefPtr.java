package com.visioglobe.libVisioMove;

/**
 * Stand-in for VisioGlobe's VisioMove SDK class of this name (a 3D map renderer; the vendor's jar and
 * native library are not served). Only the members the older edition calls; it draws nothing.
 */
public class VgVectorInterpolationFunctorDescriptorRefPtr {
    private final VgVectorInterpolationFunctorDescriptor mTarget;
    VgVectorInterpolationFunctorDescriptorRefPtr(VgVectorInterpolationFunctorDescriptor t) { mTarget = t; }
    public VgVectorInterpolationFunctorDescriptor get() { return mTarget; }
    public void setMStartTime(float t) {}
    public void setMEndTime(float t) {}
    public void setMStartPosition(VgPosition p) {}
    public void setMEndPosition(VgPosition p) {}
    public void setMCubic(boolean c) {}
}
