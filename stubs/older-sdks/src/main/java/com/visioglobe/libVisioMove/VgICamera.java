package com.visioglobe.libVisioMove;

/**
 * Stand-in for VisioGlobe's VisioMove SDK class of this name (a 3D map renderer; the vendor's jar and
 * native library are not served). Only the members the older edition calls; it draws nothing.
 */
public class VgICamera {
    private VgIViewPoint mViewpoint = new VgIViewPoint();
    public void setViewpoint(VgIViewPoint v) { mViewpoint = v; }
    public VgIViewPoint getViewpoint() { return mViewpoint; }
    public VgPosition getPosition() { return new VgPosition(mViewpoint.getMPosition()); }
    public double getHeading() { return mViewpoint.getMHeading(); }
    public void setHeading(double h) { mViewpoint.setMHeading(h); }
    public double getPitch() { return mViewpoint.getMPitch(); }
    public void setPitch(double p) { mViewpoint.setMPitch(p); }
    /** Nothing is drawn, so no position is on screen. */
    public boolean projectOnScreen(VgPosition pPosition, double[] pX, double[] pY, double[] pZ) { return false; }
    /** The viewpoint above the centre of the positions, keeping the current heading and pitch. */
    public VgIViewPoint getViewpointFromPositions(VgPositionVector positions, int top, int bottom, int left, int right) {
        VgIViewPoint v = new VgIViewPoint();
        double x = 0, y = 0, z = 0;
        for (VgPosition p : positions) { x += p.getMXOrLongitude(); y += p.getMYOrLatitude(); z += p.getMZOrAltitude(); }
        int n = Math.max(1, positions.size());
        v.setMPosition(new VgPosition(x / n, y / n, z / n));
        v.setMHeading(mViewpoint.getMHeading());
        v.setMPitch(mViewpoint.getMPitch());
        return v;
    }
}
