package net.norlanex.mwc.mapping.visioglobemwc.interfaces;

import com.visioglobe.libVisioMove.VgINavigationConstRefPtr;
import com.visioglobe.libVisioMove.VgPosition;

import net.norlanex.mwc.mapping.visioglobecore.interfaces.VgMyDisplayable;

/**
 * Map display of a position along a navigation. updateWithPosition moves it, clear empties it, and
 * after release it holds no references.
 */
public interface VgMyNavigationPositionDisplay extends VgMyDisplayable {
    /**
     * Clears this display
     */
    public void clear();
    /**
     * Updates this display with the given position.
     * @param inNavigation The navigation the position belongs to
     * @param inPosition The position to update the marker with
     */
    void updateWithPosition(VgINavigationConstRefPtr inNavigation, final VgPosition inPosition) ;
    /**
     * Release method should free any ressource held (ex: styles created) and
     * clear all holding references.
     */
    public void release() ;
}
