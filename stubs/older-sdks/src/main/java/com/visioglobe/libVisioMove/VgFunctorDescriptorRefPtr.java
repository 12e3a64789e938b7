package com.visioglobe.libVisioMove;

/**
 * Stand-in for VisioGlobe's VisioMove SDK class of this name (a 3D map renderer; the vendor's jar and
 * native library are not served). Only the members the older edition calls; it draws nothing.
 */
public class VgFunctorDescriptorRefPtr {
    private Object mTarget;
    public VgFunctorDescriptorRefPtr() {}
    public VgFunctorDescriptorRefPtr(Object target) { mTarget = target; }
    public static VgFunctorDescriptorRefPtr getNull() { return new VgFunctorDescriptorRefPtr(); }
    public Object get() { return mTarget; }
    public void set(Object target) { mTarget = target; }
    public boolean isValid() { return mTarget != null; }
}
