package com.visioglobe.libVisioMove;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for VisioGlobe's VisioMove SDK class of this name (a 3D map renderer; the vendor's jar and
 * native library are not served). Only the members the older edition calls; it draws nothing.
 */
public class VgIModuleManager {
    private final Map<String, VgIModule> mModules = new HashMap<>();
    VgIModuleManager(VgIEngine engine) {
        mModules.put("Map", new VgIMapModule(engine));
        mModules.put("3D", new VgI3DModule());
        mModules.put("Routing", new VgIRoutingModule(engine));
        mModules.put("Navigation", new VgINavigationModule());
    }
    public VgIModule queryModule(String name) { return mModules.get(name); }
}
