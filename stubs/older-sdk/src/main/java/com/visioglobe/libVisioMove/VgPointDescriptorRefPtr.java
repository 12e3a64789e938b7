/*
 * Stand-in for the VisioGlobe VisioMove map SDK (com.visioglobe.libVisioMove: a vendor SDK with
 * native libraries that no public repository serves). It has the members the map screens call;
 * there is no 3D engine behind them, so nothing is drawn and queries come back empty.
 */
package com.visioglobe.libVisioMove;

public class VgPointDescriptorRefPtr {

    private VgPointDescriptor mPointee;

    public VgPointDescriptorRefPtr() {
    }

    public VgIMMarkerDescriptors getMMarkerDescriptors() {
        return null;
    }

    public void setMAnchorPosition(VgAnchorMode a0) {
    }

    public void setMDrawOnTop(boolean a0) {
    }

    public void setMGeometryConstantSizeDistance(float a0) {
    }

    public void setMHeadingOrientationType(VgOrientationType a0) {
    }

    public void setMPitchOrientationType(VgOrientationType a0) {
    }

    public void setMPosition(VgPosition a0) {
    }

    public void setMRollOrientationType(VgOrientationType a0) {
    }

    public void setMVisibilityRampFullyInvisible(float a0) {
    }

    public void setMVisibilityRampFullyVisible(float a0) {
    }

    public void setMVisibilityRampStartInvisible(float a0) {
    }

    public void setMVisibilityRampStartVisible(float a0) {
    }

    public void setMZIndex(int a0) {
    }
}
