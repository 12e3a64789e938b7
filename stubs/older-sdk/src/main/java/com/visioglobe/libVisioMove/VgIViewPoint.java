/*
 * Stand-in for the VisioGlobe VisioMove map SDK (com.visioglobe.libVisioMove: a vendor SDK with
 * native libraries that no public repository serves). It has the members the map screens call;
 * there is no 3D engine behind them, so nothing is drawn and queries come back empty.
 */
package com.visioglobe.libVisioMove;

public class VgIViewPoint {

    public VgPosition getMPosition() {
        return null;
    }

    public void setMHeading(double a0) {
    }

    public void setMHeading(int a0) {
    }

    public void setMPitch(double a0) {
    }

    public void setMPitch(int a0) {
    }

    public void setMPosition(VgPosition a0) {
    }
}
