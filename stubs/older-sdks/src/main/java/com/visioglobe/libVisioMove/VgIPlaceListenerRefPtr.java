package com.visioglobe.libVisioMove;

/**
 * Stand-in for VisioGlobe's VisioMove SDK class of this name (a 3D map renderer; the vendor's jar and
 * native library are not served). Only the members the older edition calls; it draws nothing.
 */
public class VgIPlaceListenerRefPtr {
    private VgIPlaceListener mTarget;
    public VgIPlaceListenerRefPtr() {}
    public VgIPlaceListenerRefPtr(VgIPlaceListener target) { mTarget = target; }
    public static VgIPlaceListenerRefPtr getNull() { return new VgIPlaceListenerRefPtr(); }
    public VgIPlaceListener get() { return mTarget; }
    public void set(VgIPlaceListener target) { mTarget = target; }
    public boolean isValid() { return mTarget != null; }
}
