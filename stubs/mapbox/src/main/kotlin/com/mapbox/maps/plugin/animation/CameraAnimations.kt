// Stand-in for the Mapbox Maps SDK v11 (not served): camera animations and their default options. Nothing is drawn, so an
// animation ends at once: the camera is set to the target, then the listeners hear start and end.
package com.mapbox.maps.plugin.animation

import android.animation.Animator
import android.animation.TimeInterpolator
import android.animation.ValueAnimator
import android.view.animation.Interpolator
import android.view.animation.PathInterpolator
import com.mapbox.maps.CameraOptions
import com.mapbox.maps.MapView
import com.mapbox.maps.MapboxMap
import com.mapbox.common.Cancelable

/**
 * Every call runs synchronously, moving the camera and reporting only start and end; startDelay is
 * stored but never applied, unlike the real plugin.
 */
class MapAnimationOptions private constructor(
    val owner: String?, val duration: Long?, val startDelay: Long?, val interpolator: TimeInterpolator?
) {
    class Builder {
        private var owner: String? = null
        private var duration: Long? = null
        private var startDelay: Long? = null
        private var interpolator: TimeInterpolator? = null
        fun owner(value: String?) = apply { owner = value }
        fun duration(value: Long?) = apply { duration = value }
        fun startDelay(value: Long?) = apply { startDelay = value }
        fun interpolator(value: TimeInterpolator?) = apply { interpolator = value }
        fun build() = MapAnimationOptions(owner, duration, startDelay, interpolator)
    }

    companion object {
        @JvmStatic
        inline fun mapAnimationOptions(block: Builder.() -> Unit): MapAnimationOptions = Builder().apply(block).build()
    }
}

enum class CameraAnimatorType { CENTER, ZOOM, ANCHOR, BEARING, PITCH, PADDING }

interface CameraAnimationsLifecycleListener {
    fun onAnimatorStarting(type: CameraAnimatorType, animator: ValueAnimator, owner: String?)
    fun onAnimatorInterrupting(
        type: CameraAnimatorType, runningAnimator: ValueAnimator, runningAnimatorOwner: String?,
        newAnimator: ValueAnimator, newAnimatorOwner: String?
    )
    fun onAnimatorEnding(type: CameraAnimatorType, animator: ValueAnimator, owner: String?)
    fun onAnimatorCancelling(type: CameraAnimatorType, animator: ValueAnimator, owner: String?)
}

/** Default options of the camera animators: each animator run gets them before its own options. */
class CameraAnimatorsFactory {
    companion object {
        private var defaultOptions: (ValueAnimator.() -> Unit)? = null

        /** An interpolator on a cubic Bézier curve, for the animations that give one. */
        @JvmStatic
        val CUBIC_BEZIER_INTERPOLATOR: Interpolator = PathInterpolator(0.4f, 0f, 0.6f, 1f)

        @JvmStatic
        fun setDefaultAnimatorOptions(block: ValueAnimator.() -> Unit) {
            defaultOptions = block
        }

        internal fun applyDefaults(animator: ValueAnimator) {
            defaultOptions?.invoke(animator)
        }
    }
}

class CameraAnimationsPlugin internal constructor(private val map: MapboxMap) {
    fun addCameraAnimationsLifecycleListener(listener: CameraAnimationsLifecycleListener) {
        map.animationListeners.add(listener)
    }

    fun removeCameraAnimationsLifecycleListener(listener: CameraAnimationsLifecycleListener) {
        map.animationListeners.remove(listener)
    }

    internal fun run(camera: CameraOptions, options: MapAnimationOptions?, listener: Animator.AnimatorListener?): Cancelable {
        val animator = ValueAnimator.ofFloat(0f, 1f).apply {
            CameraAnimatorsFactory.applyDefaults(this)
            options?.duration?.let { duration = it }
            options?.interpolator?.let { interpolator = it }
        }
        val owner = options?.owner
        // Every run reports itself as a CENTER animator, even for zoom, bearing or pitch changes;
        // the real plugin starts one animator per changed camera property and reports each type.
        val type = CameraAnimatorType.CENTER
        map.animationListeners.toList().forEach { it.onAnimatorStarting(type, animator, owner) }
        listener?.onAnimationStart(animator)
        map.setCamera(camera)
        map.animationListeners.toList().forEach { it.onAnimatorEnding(type, animator, owner) }
        listener?.onAnimationEnd(animator)
        return Cancelable { }
    }
}

val MapView.camera: CameraAnimationsPlugin get() = cameraPlugin

/**
 * Behaves exactly like easeTo here; the real flyTo moves along a zoom-out and zoom-in arc.
 */
@JvmOverloads
fun MapboxMap.flyTo(cameraOptions: CameraOptions, animationOptions: MapAnimationOptions? = null,
                    animatorListener: Animator.AnimatorListener? = null): Cancelable =
    CameraAnimationsPlugin(this).run(cameraOptions, animationOptions, animatorListener)

@JvmOverloads
fun MapboxMap.easeTo(cameraOptions: CameraOptions, animationOptions: MapAnimationOptions? = null,
                     animatorListener: Animator.AnimatorListener? = null): Cancelable =
    CameraAnimationsPlugin(this).run(cameraOptions, animationOptions, animatorListener)
