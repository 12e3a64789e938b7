/*
 * Stand-in for the VisioGlobe VisioMove map SDK (com.visioglobe.libVisioMove: a vendor SDK with
 * native libraries that no public repository serves). It has the members the map screens call;
 * there is no 3D engine behind them, so nothing is drawn and queries come back empty.
 */
package com.visioglobe.libVisioMove;

public class VgPositionToolbox {

    public double computeDistance(VgPosition a0, VgPosition a1) {
        return 0;
    }

    public void convert(VgPosition a0, Object a1) {
    }

    public Object geoConvert(VgPosition a0, VgSRSConstRefPtr a1) {
        return null;
    }

    public VgSRSConstRefPtr getSceneSRS() {
        return new VgSRSConstRefPtr();
    }

    public VgPosition offsetPosition(VgPosition a0, double a1, double a2, double a3) {
        return null;
    }
}
