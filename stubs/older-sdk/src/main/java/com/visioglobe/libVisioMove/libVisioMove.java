/*
 * Stand-in for the VisioGlobe VisioMove map SDK (com.visioglobe.libVisioMove: a vendor SDK with
 * native libraries that no public repository serves). It has the members the map screens call;
 * there is no 3D engine behind them, so nothing is drawn and queries come back empty.
 */
package com.visioglobe.libVisioMove;

public class libVisioMove {

    public static VgI3DModule castToI3DModule(VgIModule a0) {
        return new VgI3DModule();
    }

    public static VgIMapModule castToIMapModule(VgIModule a0) {
        return new VgIMapModule();
    }

    public static VgINavigationModule castToINavigationModule(VgIModule a0) {
        return new VgINavigationModule();
    }

    public static VgIRoutingModule castToIRoutingModule(VgIModule a0) {
        return new VgIRoutingModule();
    }
}
