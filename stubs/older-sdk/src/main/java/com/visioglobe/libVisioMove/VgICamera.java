/*
 * Stand-in for the VisioGlobe VisioMove map SDK (com.visioglobe.libVisioMove: a vendor SDK with
 * native libraries that no public repository serves). It has the members the map screens call;
 * there is no 3D engine behind them, so nothing is drawn and queries come back empty.
 */
package com.visioglobe.libVisioMove;

public class VgICamera {

    public double getHeading() {
        return 0;
    }

    public double getPitch() {
        return 0;
    }

    public VgPosition getPosition() {
        return null;
    }

    public VgIViewPoint getViewpointFromPositions(VgPositionVector a0, int a1, int a2, int a3, int a4) {
        return new VgIViewPoint();
    }

    public void projectOnScreen(VgPosition a0, double[] a1, double[] a2, double[] a3) {
    }

    public void setHeading(double a0) {
    }

    public void setViewpoint(VgIViewPoint a0) {
    }
}
