/*
 * Defines the operations for selecting and deselecting locations, and gives access to a
 * venue-found listener and the map controller.
 */
package com.quadarix.core;

interface LocationSelectionDelegate {

    void selectLocationById(String id, MPSelectionBehavior selectionBehavior);

    void selectLocation(MPLocation mpLocation, MPSelectionBehavior selectionBehavior);
    
    void deselectLocation();

    OnVenueFoundAtCameraTargetListener getVenueFoundListener();

    MapViewPresenter getMapController();
}
