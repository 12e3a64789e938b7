package net.norlanex.mwc.mapping.visioglobecore.interfaces;

import com.visioglobe.libVisioMove.VgINavigationRequestParameters;

/**
 * Asks the navigation module for a navigation along a route.
 */
public interface VgMyNavigationCreator {

    void createNavigation(VgINavigationRequestParameters pParameters);

    void release();
}
