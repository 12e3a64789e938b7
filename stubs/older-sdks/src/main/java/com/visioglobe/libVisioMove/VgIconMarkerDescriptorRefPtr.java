package com.visioglobe.libVisioMove;

/**
 * Stand-in for VisioGlobe's VisioMove SDK class of this name (a 3D map renderer; the vendor's jar and
 * native library are not served). Only the members the older edition calls; it draws nothing.
 */
public class VgIconMarkerDescriptorRefPtr {
    private final VgIconMarkerDescriptor mTarget;
    VgIconMarkerDescriptorRefPtr(VgIconMarkerDescriptor target) { mTarget = target; }
    public VgIconMarkerDescriptor get() { return mTarget; }
    public void setMScale(float s) { mTarget.mScale = s; }
    public void setMIcon(VgITextureRefPtr t) { mTarget.mIcon = t; }
}
