package com.visioglobe.libVisioMove;

/**
 * Stand-in for VisioGlobe's VisioMove SDK class of this name (a 3D map renderer; the vendor's jar and
 * native library are not served). Only the members the older edition calls; it draws nothing.
 */
public class VgAnimationDescriptorRefPtr {
    private final VgAnimationDescriptor mTarget;
    VgAnimationDescriptorRefPtr(VgAnimationDescriptor target) { mTarget = target; }
    public VgAnimationDescriptor get() { return mTarget; }
    public void setMDuration(float d) { mTarget.mDuration = d; }
    public void setMLoopMode(String m) { mTarget.mLoopMode = m; }
    public void setMCallback(VgIAnimationCallbackRefPtr c) {}
    public VgAnimationDescriptor.FunctorMap getMFunctorDescriptors() { return mTarget.mFunctors; }
}
