package com.visioglobe.libVisioMove;

/**
 * Stand-in for VisioGlobe's VisioMove SDK class of this name (a 3D map renderer; the vendor's jar and
 * native library are not served). Only the members the older edition calls; it draws nothing.
 */
public class VgPointDescriptorRefPtr {
    private final VgPointDescriptor mTarget;
    VgPointDescriptorRefPtr(VgPointDescriptor target) { mTarget = target; }
    public VgPointDescriptor get() { return mTarget; }
    public void setMPosition(VgPosition p) { mTarget.mPosition = p; }
    public VgMarkerDescriptorVector getMMarkerDescriptors() { return mTarget.mMarkerDescriptors; }
    public void setMAnchorPosition(VgAnchorMode m) {}
    public void setMGeometryConstantSizeDistance(float d) {}
    public void setMDrawOnTop(boolean b) {}
    public void setMVisibilityRampStartVisible(float v) {}
    public void setMVisibilityRampFullyVisible(float v) {}
    public void setMVisibilityRampStartInvisible(float v) {}
    public void setMVisibilityRampFullyInvisible(float v) {}
    public void setMZIndex(int z) {}
    public void setMHeadingOrientationType(VgOrientationType t) {}
    public void setMPitchOrientationType(VgOrientationType t) {}
    public void setMRollOrientationType(VgOrientationType t) {}
}
