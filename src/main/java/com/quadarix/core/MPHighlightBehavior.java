package com.quadarix.core;

import androidx.annotation.Nullable;

/**
 * What the map does when locations are highlighted. DEFAULT moves the camera to fit them, without
 * animation.
 */
public class MPHighlightBehavior extends MPMapBehavior {
    public static final MPHighlightBehavior DEFAULT = new MPHighlightBehavior(true, 0, true, null);

    public MPHighlightBehavior(boolean moveCamera, int animationDuration, boolean zoomToFit, @Nullable Double maxZoom) {
        this.mMoveCamera = moveCamera;
        this.mAnimationDuration = animationDuration;
        this.mZoomToFit = zoomToFit;
        this.mMaxZoom = maxZoom;
    }
}
