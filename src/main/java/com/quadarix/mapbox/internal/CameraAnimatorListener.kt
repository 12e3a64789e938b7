/*
 * Turns Mapbox camera animation lifecycle callbacks into MPCameraEvent values for a single
 * MPCameraEventListener. The animator type, the animator and the owner arguments are all ignored.
 */
package com.quadarix.mapbox.internal

import android.animation.ValueAnimator
import com.quadarix.core.models.MPCameraEvent
import com.quadarix.core.models.MPCameraEventListener
import com.mapbox.maps.plugin.animation.CameraAnimationsLifecycleListener
import com.mapbox.maps.plugin.animation.CameraAnimatorType

class CameraAnimatorListener(
    private val listener: MPCameraEventListener,
) : CameraAnimationsLifecycleListener {

    override fun onAnimatorCancelling(
        type: CameraAnimatorType,
        animator: ValueAnimator,
        animatorOwner: String?
    ) {
        listener.onCameraEvent(MPCameraEvent.MOVE_CANCELLED)
    }

    /**
     * A completed animation is reported as FINISHED, not IDLE. IDLE is sent only by
     * CameraMoveListener and CameraIdleDelay.
     */
    override fun onAnimatorEnding(
        type: CameraAnimatorType,
        animator: ValueAnimator,
        animatorOwner: String?
    ) {
        listener.onCameraEvent(MPCameraEvent.FINISHED)
    }

    /**
     * An animation cut short by a newer one reports MOVE_CANCELLED, the same event as an explicit
     * cancel, so listeners cannot tell the two cases apart.
     */
    override fun onAnimatorInterrupting(
        type: CameraAnimatorType,
        runningAnimator: ValueAnimator,
        runningAnimatorOwner: String?,
        newAnimator: ValueAnimator,
        newAnimatorOwner: String?
    ) {
        listener.onCameraEvent(MPCameraEvent.MOVE_CANCELLED)
    }

    override fun onAnimatorStarting(
        type: CameraAnimatorType,
        animator: ValueAnimator,
        animatorOwner: String?
    ) {
        listener.onCameraEvent(MPCameraEvent.MOVE_STARTED_API_ANIMATION)
    }

}
