package net.norlanex.mwc.mapping.visioglobecore.interfaces;

import com.visioglobe.libVisioMove.VgIRouteConstRefPtr;

/**
 * Draws a computed route on the map.
 */
public interface VgMyRouteDisplay extends VgMyDisplayable {

    boolean createRouteObjects(VgIRouteConstRefPtr pRoute);

    void clear();

    void release();
}
