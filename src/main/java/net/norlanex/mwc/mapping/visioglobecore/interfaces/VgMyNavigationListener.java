package net.norlanex.mwc.mapping.visioglobecore.interfaces;

import com.visioglobe.libVisioMove.VgINavigationRefPtr;

/**
 * Told when a navigation has been created or dropped.
 */
public interface VgMyNavigationListener {

    void notifyNavigationCreated(VgINavigationRefPtr pNavigation);

    void notifyNavigationDestroyed(VgINavigationRefPtr pNavigation);
}
