package com.visioglobe.libVisioMove;

/**
 * Stand-in for VisioGlobe's VisioMove SDK class of this name (a 3D map renderer; the vendor's jar and
 * native library are not served). Only the members the older edition calls; it draws nothing.
 */
public class libVisioMove {
    public static VgIMapModule castToIMapModule(VgIModule m) { return m instanceof VgIMapModule ? (VgIMapModule) m : null; }
    public static VgI3DModule castToI3DModule(VgIModule m) { return m instanceof VgI3DModule ? (VgI3DModule) m : null; }
    public static VgIRoutingModule castToIRoutingModule(VgIModule m) { return m instanceof VgIRoutingModule ? (VgIRoutingModule) m : null; }
    public static VgINavigationModule castToINavigationModule(VgIModule m) { return m instanceof VgINavigationModule ? (VgINavigationModule) m : null; }
}
