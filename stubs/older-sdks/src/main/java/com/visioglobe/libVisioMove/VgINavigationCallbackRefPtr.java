package com.visioglobe.libVisioMove;

/**
 * Stand-in for VisioGlobe's VisioMove SDK class of this name (a 3D map renderer; the vendor's jar and
 * native library are not served). Only the members the older edition calls; it draws nothing.
 */
public class VgINavigationCallbackRefPtr {
    private VgINavigationCallback mTarget;
    public VgINavigationCallbackRefPtr() {}
    public VgINavigationCallbackRefPtr(VgINavigationCallback target) { mTarget = target; }
    public static VgINavigationCallbackRefPtr getNull() { return new VgINavigationCallbackRefPtr(); }
    public VgINavigationCallback get() { return mTarget; }
    public void set(VgINavigationCallback target) { mTarget = target; }
    public boolean isValid() { return mTarget != null; }
}
