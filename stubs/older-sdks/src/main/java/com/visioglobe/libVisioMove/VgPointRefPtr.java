package com.visioglobe.libVisioMove;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for VisioGlobe's VisioMove SDK class of this name (a 3D map renderer; the vendor's jar and
 * native library are not served). Only the members the older edition calls; it draws nothing.
 */
public class VgPointRefPtr {
    private VgPosition mPosition = new VgPosition();
    private VgLayerRefPtr mLayer = VgLayerRefPtr.getNull();
    private final Map<String, VgAnimationRefPtr> mAnimations = new HashMap<>();
    private final boolean mValid;
    public VgPointRefPtr() { mValid = false; }
    VgPointRefPtr(VgPointDescriptor d) { mValid = d != null; if (d != null) mPosition = new VgPosition(d.mPosition); }
    public static VgPointRefPtr getNull() { return new VgPointRefPtr(); }
    public boolean isValid() { return mValid; }
    public void setLayer(VgLayerRefPtr l) { mLayer = l; }
    public VgLayerRefPtr getLayer() { return mLayer; }
    public void setPosition(VgPosition p) { mPosition = new VgPosition(p); }
    public VgPosition getPosition() { return mPosition; }
    public void setOrientation(VgOrientation o) {}
    public void setScale(float s) {}
    public void setAnimation(String name, VgAnimationRefPtr a) { mAnimations.put(name, a); }
    public VgAnimationConstRefPtr getAnimation(String name) { return new VgAnimationConstRefPtr(mAnimations.get(name)); }
    public void addListener(VgIGeometryCallbackRefPtr l) {}
    public void removeListener(VgIGeometryCallbackRefPtr l) {}
}
