package com.visioglobe.libVisioMove;

/**
 * Stand-in for VisioGlobe's VisioMove SDK class of this name (a 3D map renderer; the vendor's jar and
 * native library are not served). Only the members the older edition calls; it draws nothing.
 */
public class VgAnimationRefPtr {
    private final VgAnimationDescriptor mDescriptor;
    boolean mPlaying;
    VgAnimationRefPtr(VgAnimationDescriptor d) { mDescriptor = d; }
    public boolean isValid() { return mDescriptor != null; }
    /** Nothing is drawn, so an animation ends as soon as it starts unless it loops. */
    public void start() { mPlaying = mDescriptor != null && mDescriptor.mLoopMode != null; }
    public void stop() { mPlaying = false; }
}
