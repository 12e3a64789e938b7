package com.visioglobe.libVisioMove;

/**
 * Stand-in for VisioGlobe's VisioMove SDK class of this name (a 3D map renderer; the vendor's jar and
 * native library are not served). Only the members the older edition calls; it draws nothing.
 */
public class VgIEnginePostDrawCallbackRefPtr {
    private VgIEnginePostDrawCallback mTarget;
    public VgIEnginePostDrawCallbackRefPtr() {}
    public VgIEnginePostDrawCallbackRefPtr(VgIEnginePostDrawCallback target) { mTarget = target; }
    public static VgIEnginePostDrawCallbackRefPtr getNull() { return new VgIEnginePostDrawCallbackRefPtr(); }
    public VgIEnginePostDrawCallback get() { return mTarget; }
    public void set(VgIEnginePostDrawCallback target) { mTarget = target; }
    public boolean isValid() { return mTarget != null; }
}
