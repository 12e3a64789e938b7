package com.visioglobe.libVisioMove;

import java.util.HashMap;

/**
 * Stand-in for VisioGlobe's VisioMove SDK class of this name (a 3D map renderer; the vendor's jar and
 * native library are not served). Only the members the older edition calls; it draws nothing.
 */
public class VgNavigationModalityParametersMap extends HashMap<VgModalityParameterType, Double> {
    public void set(VgModalityParameterType type, double value) { put(type, value); }
}
