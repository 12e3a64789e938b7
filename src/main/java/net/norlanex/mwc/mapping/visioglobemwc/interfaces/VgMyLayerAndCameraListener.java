package net.norlanex.mwc.mapping.visioglobemwc.interfaces;

/**
 * Callbacks around changes of the focused layer and of the view mode. The "will" methods fire
 * before a change, and the "changed"/"did" methods fire after it.
 */
public interface VgMyLayerAndCameraListener {
    /**
     * Triggered when a layer is about to be focused
     * @param pbCameraManager         The current camera Manager
     * @param pOldLayerName           The old focused layer name
     * @param pNewLayerName           The new focused layer focused layer
     */
    public void layerWillChangeFrom(VgMyLayerAndCameraHandler pbCameraManager, String pOldLayerName, String pNewLayerName) ;

    /**
     * Triggered when a layer have been focused
     * @param pbCameraManager         The current camera Manager
     * @param pOldLayerName           The old focused layer name
     * @param pNewLayerName           The new focused layer focused layer
     */
    public void layerChangedTo(VgMyLayerAndCameraHandler pbCameraManager, String pOldLayerName, String pNewLayerName);

    /**
     * View-mode counterparts of the layer callbacks above.
     */
    public void viewWillChange(VgMyLayerAndCameraHandler pbLayerAndCameraHandler, boolean isDetail);
    public void viewDidChange(VgMyLayerAndCameraHandler pbLayerAndCameraHandler, boolean isDetail);
}
