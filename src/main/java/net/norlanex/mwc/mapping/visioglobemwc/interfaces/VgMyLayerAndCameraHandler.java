package net.norlanex.mwc.mapping.visioglobemwc.interfaces;

import com.visioglobe.libVisioMove.VgIViewPoint;
import com.visioglobe.libVisioMove.VgPosition;

/**
 * Camera and layer control for the map. The simulated location provider reads the focused layer
 * and global-view state from it.
 */
public interface VgMyLayerAndCameraHandler {
    /**
     * Release method should free any ressource held (ex: styles created) and
     * clear all holding references.
     */
    public void release() ;
    
    /**
     * The simulated location provider reports this name as the current floor.
     */
    public String getFocusedLayerName();

    /** Display the given view point
     * @param pViewPoint The view point to display
     * @param pTransitionMode Wanted camera transition (POP, Linear)
     */
    public void gotoViewpoint (VgIViewPoint pViewPoint, String pTransitionMode, boolean pAnimated);

    /** Centers the map on the given position
     * @param pLookAtPosition The position to center to
     * @param pTransitionMode Wanted camera transition (POP, Linear)
     */
    public void gotoLookAtPosition (final VgPosition pLookAtPosition, String pTransitionMode, boolean pAnimated);
    public void gotoLayer(String pLayerName, boolean pAnimated);
    public void gotoLayer(long pLayerType, boolean pAnimated) ;
    public void switchToDetailedView(boolean pAnimated);
    public void switchToGlobalView(boolean pAnimated);
    /**
     * While this is true, the simulated location provider skips its ticks.
     */
    public boolean isGlobalView();
    public void refreshParameters(long pViewPointsMinMaxNbFloors, long pLayersMinMaxNbFloors);
}
