package com.visioglobe.libVisioMove;

/**
 * Stand-in for VisioGlobe's VisioMove SDK class of this name (a 3D map renderer; the vendor's jar and
 * native library are not served). Only the members the older edition calls; it draws nothing.
 */
public class VgIAnimationCallbackRefPtr {
    private Object mTarget;
    public VgIAnimationCallbackRefPtr() {}
    public VgIAnimationCallbackRefPtr(Object target) { mTarget = target; }
    public static VgIAnimationCallbackRefPtr getNull() { return new VgIAnimationCallbackRefPtr(); }
    public Object get() { return mTarget; }
    public void set(Object target) { mTarget = target; }
    public boolean isValid() { return mTarget != null; }
}
