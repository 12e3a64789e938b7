package com.visioglobe.libVisioMove;

/**
 * Stand-in for VisioGlobe's VisioMove SDK class of this name (a 3D map renderer; the vendor's jar and
 * native library are not served). Only the members the older edition calls; it draws nothing.
 */
public class VgINavigationConstRefPtr {
    private VgINavigationRefPtr mTarget;
    public VgINavigationConstRefPtr() {}
    public VgINavigationConstRefPtr(VgINavigationRefPtr n) { mTarget = n; }
    public boolean isValid() { return mTarget != null && mTarget.isValid(); }
    public VgINavigationRefPtr get() { return mTarget; }
    public void set(VgINavigationRefPtr n) { mTarget = n; }
    public long getNumInstructions() { return mTarget == null ? 0 : mTarget.getNumInstructions(); }
    public VgINavigationInstructionConstRefPtr getInstruction(long i) { return mTarget.getInstruction(i); }
    public VgPosition getClosestPositionOnRoute() { return new VgPosition(mTarget.mTarget.mClosest); }
    public double getDistanceFromRoute() { return mTarget.mTarget.mDistanceFromRoute; }
}
