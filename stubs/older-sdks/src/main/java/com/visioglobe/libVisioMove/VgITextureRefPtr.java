package com.visioglobe.libVisioMove;

/**
 * Stand-in for VisioGlobe's VisioMove SDK class of this name (a 3D map renderer; the vendor's jar and
 * native library are not served). Only the members the older edition calls; it draws nothing.
 */
public class VgITextureRefPtr {
    private VgBinaryBuffer mTarget;
    public VgITextureRefPtr() {}
    public VgITextureRefPtr(VgBinaryBuffer target) { mTarget = target; }
    public static VgITextureRefPtr getNull() { return new VgITextureRefPtr(); }
    public VgBinaryBuffer get() { return mTarget; }
    public void set(VgBinaryBuffer target) { mTarget = target; }
    public boolean isValid() { return mTarget != null; }
}
