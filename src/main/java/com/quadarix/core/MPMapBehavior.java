package com.quadarix.core;

import androidx.annotation.Nullable;

/**
 * What the map does when something is shown on it: move the camera (zooming to fit, at most to
 * maxZoom), open the info window, animate for a duration (ms), change the floor.
 */
public abstract class MPMapBehavior {
    protected boolean mMoveCamera;
    protected boolean mShowInfoWindow;
    protected int mAnimationDuration;
    protected boolean mAllowFloorChange;
    protected boolean mZoomToFit;
    @Nullable protected Double mMaxZoom;

    public boolean getMoveCamera() {
        return mMoveCamera;
    }

    public boolean getShowInfoWindow() {
        return mShowInfoWindow;
    }

    public int getAnimationDuration() {
        return mAnimationDuration;
    }

    public boolean getAllowFloorChange() {
        return mAllowFloorChange;
    }

    public boolean getZoomToFit() {
        return mZoomToFit;
    }

    @Nullable
    public Double getMaxZoom() {
        return mMaxZoom;
    }

    /** Sets a behaviour's values one by one. */
    public interface Builder {
        Builder setAllowFloorChange(boolean allowFloorChange);

        Builder setAnimationDuration(int animationDuration);

        Builder setMaxZoom(@Nullable Double maxZoom);

        Builder setMoveCamera(boolean moveCamera);

        Builder setShowInfoWindow(boolean showInfoWindow);

        Builder setZoomToFit(boolean zoomToFit);

        MPMapBehavior build();
    }
}
