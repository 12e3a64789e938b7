package com.visioglobe.libVisioMove;

/**
 * Stand-in for VisioGlobe's VisioMove SDK class of this name (a 3D map renderer; the vendor's jar and
 * native library are not served). Only the members the older edition calls; it draws nothing.
 */
public class VgINavigationListenerRefPtr {
    private VgINavigationListener mTarget;
    public VgINavigationListenerRefPtr() {}
    public VgINavigationListenerRefPtr(VgINavigationListener target) { mTarget = target; }
    public static VgINavigationListenerRefPtr getNull() { return new VgINavigationListenerRefPtr(); }
    public VgINavigationListener get() { return mTarget; }
    public void set(VgINavigationListener target) { mTarget = target; }
    public boolean isValid() { return mTarget != null; }
    public void notifyNewInstruction(VgINavigationConstRefPtr pNavigation, long pIndex) { mTarget.notifyNewInstruction(pNavigation, pIndex); }
    public void notifyPositionUpdated(VgINavigationConstRefPtr pNavigation, VgPosition pPosition, double pTime) {
        mTarget.notifyPositionUpdated(pNavigation, pPosition, pTime);
    }
}
