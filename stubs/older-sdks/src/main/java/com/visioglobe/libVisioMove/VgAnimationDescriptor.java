package com.visioglobe.libVisioMove;

import java.util.HashMap;

/**
 * Stand-in for VisioGlobe's VisioMove SDK class of this name (a 3D map renderer; the vendor's jar and
 * native library are not served). Only the members the older edition calls; it draws nothing.
 */
public class VgAnimationDescriptor {
    public static VgAnimationDescriptorRefPtr create() { return new VgAnimationDescriptorRefPtr(new VgAnimationDescriptor()); }
    float mDuration;
    String mLoopMode;
    final FunctorMap mFunctors = new FunctorMap();
    /** Animation channel to functor. */
    public static class FunctorMap extends HashMap<String, VgFunctorDescriptorRefPtr> {
        public void set(String channel, VgFunctorDescriptorRefPtr f) { put(channel, f); }
    }
}
