package net.norlanex.mwc.mapping.visioglobecore.interfaces;

import com.visioglobe.libVisioMove.VgIGeometryCallback;

/**
 * Sets what happens when a place (point of interest) of the map is touched.
 */
public interface VgMyPoiConfigurationSetter {

    void setPoiCallback(String pIdentifier, VgIGeometryCallback pCallback);
}
