/*
 * Stand-in for the VisioGlobe VisioMove map SDK (com.visioglobe.libVisioMove: a vendor SDK with
 * native libraries that no public repository serves). It has the members the map screens call;
 * there is no 3D engine behind them, so nothing is drawn and queries come back empty.
 */
package com.visioglobe.libVisioMove;

public class VgPosition {

    private double mX;
    private double mY;
    private double mZ;

    public VgPosition(VgPosition a0) {
        this(a0.mX, a0.mY, a0.mZ);
    }

    public VgPosition(double a0, double a1, double a2) {
        mX = a0;
        mY = a1;
        mZ = a2;
    }

    public VgPosition() {
    }

    public double getMXOrLongitude() {
        return mX;
    }

    public double getMYOrLatitude() {
        return mY;
    }

    public double getMZOrAltitude() {
        return mZ;
    }

    public void setMXOrLongitude(double a0) {
        mX = a0;
    }

    public void setMYOrLatitude(double a0) {
        mY = a0;
    }

    public void setMZOrAltitude(double a0) {
        mZ = a0;
    }

    public void setMZOrAltitude(int a0) {
        mZ = a0;
    }

}
