package com.visioglobe.libVisioMove;

/**
 * Stand-in for VisioGlobe's VisioMove SDK class of this name (a 3D map renderer; the vendor's jar and
 * native library are not served). Only the members the older edition calls; it draws nothing.
 */
public class VgIApplication {
    private final VgIEngine mEngine = new VgIEngine();
    private final VgIModuleManager mModuleManager = new VgIModuleManager(mEngine);
    public VgIEngine editEngine() { return mEngine; }
    public VgIModuleManager editModuleManager() { return mModuleManager; }
}
