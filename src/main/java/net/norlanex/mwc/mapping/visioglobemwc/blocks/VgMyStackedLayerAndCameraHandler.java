/*
 * Keeps the focused floor name and whether the global view is shown, and tells the listener before
 * and after each real change of either. Moves that target the current floor or view do not call
 * the listener. Viewpoint moves change the floor first and then set the camera. The stored size is
 * updated by refreshParameters.
 */
package net.norlanex.mwc.mapping.visioglobemwc.blocks;

import com.visioglobe.libVisioMove.VgIViewPoint;
import com.visioglobe.libVisioMove.VgPosition;

import net.norlanex.mwc.mapping.visioglobemwc.VgMySurfaceView;
import net.norlanex.mwc.mapping.visioglobemwc.interfaces.VgMyLayerAndCameraHandler;
import net.norlanex.mwc.mapping.visioglobemwc.interfaces.VgMyLayerAndCameraListener;

/**
 * Shows the floors (layers) of the venue stacked in a global view, or one floor in a detailed
 * view, and moves the camera. The listener is told before and after each change of floor or view.
 */
public class VgMyStackedLayerAndCameraHandler implements VgMyLayerAndCameraHandler {

    private final VgMySurfaceView mSurfaceView;
    private final VgMyLayerAndCameraListener mListener;
    /**
     * Starts empty, so the first gotoLayer with any non-empty name counts as a change.
     */
    private String mFocusedLayerName = "";
    /**
     * The handler starts in the global view.
     */
    private boolean mGlobalView = true;
    private long mWidth;
    private long mHeight;

    public VgMyStackedLayerAndCameraHandler(VgMySurfaceView pSurfaceView, VgMyLayerAndCameraListener pListener, long pWidth, long pHeight) {
        mSurfaceView = pSurfaceView;
        mListener = pListener;
        mWidth = pWidth;
        mHeight = pHeight;
    }

    @Override
    public void release() {
    }

    @Override
    public String getFocusedLayerName() {
        return mFocusedLayerName;
    }

    @Override
    public void gotoViewpoint(VgIViewPoint pViewPoint, String pLayerName, boolean pAnimated) {
        // The floor change, and its listener calls, happen before the camera is set.
        gotoLayer(pLayerName, pAnimated);
        mSurfaceView.getApplication().editEngine().editCamera().setViewpoint(pViewPoint);
    }

    @Override
    public void gotoLookAtPosition(VgPosition pLookAtPosition, String pLayerName, boolean pAnimated) {
        gotoLayer(pLayerName, pAnimated);
    }

    @Override
    public void gotoLayer(String pLayerName, boolean pAnimated) {
        // A null name or the current name does nothing, and the listener is not called.
        if (pLayerName != null && !pLayerName.equals(mFocusedLayerName)) {
            String old = mFocusedLayerName;
            // During this call getFocusedLayerName still returns the old name.
            mListener.layerWillChangeFrom(this, old, pLayerName);
            mFocusedLayerName = pLayerName;
            mListener.layerChangedTo(this, old, pLayerName);
        }
    }

    @Override
    public void gotoLayer(long pLayerIndex, boolean pAnimated) {
        // The index becomes its decimal text, so index 2 focuses the floor named "2".
        gotoLayer(String.valueOf(pLayerIndex), pAnimated);
    }

    @Override
    public void switchToDetailedView(boolean pAnimated) {
        changeView(false);
    }

    @Override
    public void switchToGlobalView(boolean pAnimated) {
        changeView(true);
    }

    private void changeView(boolean pGlobal) {
        if (mGlobalView != pGlobal) {
            // The listener's flag is true for the detailed view, the reverse of mGlobalView; for
            // example, switching to detailed passes true to both calls.
            mListener.viewWillChange(this, !pGlobal);
            mGlobalView = pGlobal;
            mListener.viewDidChange(this, !pGlobal);
        }
    }

    @Override
    public boolean isGlobalView() {
        return mGlobalView;
    }

    @Override
    public void refreshParameters(long pWidth, long pHeight) {
        mWidth = pWidth;
        mHeight = pHeight;
    }

    /**
     * Redraws the stack of floors for the current size.
     */
    public void refreshStackView() {
        mSurfaceView.invalidate();
    }
}
