package com.visioglobe.libVisioMove;

/**
 * Stand-in for VisioGlobe's VisioMove SDK class of this name (a 3D map renderer; the vendor's jar and
 * native library are not served). Only the members the older edition calls; it draws nothing.
 */
public class VgAnimationConstRefPtr {
    private final VgAnimationRefPtr mTarget;
    VgAnimationConstRefPtr(VgAnimationRefPtr target) { mTarget = target; }
    public boolean isValid() { return mTarget != null && mTarget.isValid(); }
    public boolean isPlaying() { return mTarget != null && mTarget.mPlaying; }
}
