package com.visioglobe.libVisioMove;

/**
 * Stand-in for VisioGlobe's VisioMove SDK class of this name (a 3D map renderer; the vendor's jar and
 * native library are not served). Only the members the older edition calls; it draws nothing.
 */
public class VgBinaryBufferConstRefPtr {
    private VgBinaryBuffer mTarget;
    public VgBinaryBufferConstRefPtr() {}
    public VgBinaryBufferConstRefPtr(VgBinaryBuffer target) { mTarget = target; }
    public static VgBinaryBufferConstRefPtr getNull() { return new VgBinaryBufferConstRefPtr(); }
    public VgBinaryBuffer get() { return mTarget; }
    public void set(VgBinaryBuffer target) { mTarget = target; }
    public boolean isValid() { return mTarget != null; }
}
