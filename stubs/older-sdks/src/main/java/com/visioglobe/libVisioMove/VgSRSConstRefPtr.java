package com.visioglobe.libVisioMove;

/**
 * Stand-in for VisioGlobe's VisioMove SDK class of this name (a 3D map renderer; the vendor's jar and
 * native library are not served). Only the members the older edition calls; it draws nothing.
 */
public class VgSRSConstRefPtr {
    private String mTarget;
    public VgSRSConstRefPtr() {}
    public VgSRSConstRefPtr(String target) { mTarget = target; }
    public static VgSRSConstRefPtr getNull() { return new VgSRSConstRefPtr(); }
    public String get() { return mTarget; }
    public void set(String target) { mTarget = target; }
    public boolean isValid() { return mTarget != null; }
}
