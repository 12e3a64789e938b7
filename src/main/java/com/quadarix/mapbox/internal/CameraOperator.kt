/*
 * Translates the library-neutral camera calls into Mapbox CameraOptions. These calls take lat/lng
 * targets, bounds or full positions, with optional durations and event listeners. Each request is
 * applied either at once with setCamera or animated with easeTo. Every request reads the
 * provider's padding when it is made, so a padding change affects the next call and not one
 * already built. Incoming zoom values are lowered by one before they reach Mapbox, and bounds
 * requests let Mapbox compute the fitting camera from insets. Overloads with a listener map
 * Animator callbacks onto MPCameraEvent values, and reads go the other way through cameraState and
 * a converter.
 */
package com.quadarix.mapbox.internal

import android.animation.Animator
import android.util.DisplayMetrics
import com.mapbox.maps.CameraOptions
import com.mapbox.maps.EdgeInsets
import com.mapbox.maps.MapView
import com.mapbox.maps.MapboxMap
import com.quadarix.core.MPIProjection
import com.quadarix.core.models.MPCameraEvent
import com.quadarix.core.models.MPCameraEventListener
import com.quadarix.core.models.MPCameraPosition
import com.quadarix.core.models.MPICameraOperator
import com.quadarix.core.models.MPLatLng
import com.quadarix.core.models.MPLatLngBounds
import com.quadarix.mapbox.MPProjection
import com.quadarix.mapbox.converters.toCoordinateBounds
import com.quadarix.mapbox.converters.toPoint
import com.quadarix.mapbox.converters.internal.CameraStateConverter
import com.mapbox.maps.plugin.animation.MapAnimationOptions
import com.mapbox.maps.plugin.animation.easeTo

/**
 * Bridges the QuadaRix camera calls onto a Mapbox map. Every center, zoom or position call adds
 * the provider's current padding, so the target is centred in the unpadded part of the view.
 */
internal class CameraOperator(private val mMap: MapboxMap,
                              private val mMapView: MapView,
                              private val mProvider: MapProvider) : MPICameraOperator {

    /**
     * Converts the measured height from pixels to density-independent units, truncating toward
     * zero: 1920 px at density 3.0 gives 640. Before the view has been measured, measuredHeight is
     * 0, so the result is 0 too.
     */
    override val mapViewHeight: Int
        get() {
            val dp = mMapView.context.resources.displayMetrics.density
            return (mMapView.measuredHeight / dp).toInt()
        }

    /**
     * Same conversion for width: 1080 px at density 2.625 is 411.43, which truncates to 411.
     */
    override val mapViewWidth: Int
        get() {
            val dp = mMapView.context.resources.displayMetrics.density
            return (mMapView.measuredWidth / dp).toInt()
        }

    /**
     * Eases with Mapbox's default animation options and no listener, so the caller gets no start,
     * cancel or finish events. A null latLng is not rejected here: it yields a null center in the
     * options, while padding is still applied.
     */
    override fun animateCamera(latLng: MPLatLng?) {
        val cameraOptions = CameraOptions.Builder()
            .center(latLng?.toPoint())
            .padding(mProvider.padding)
            .build()
        mMap.easeTo(cameraOptions)
    }

    /**
     * The Int duration is widened to Long unchanged and used as the MapAnimationOptions duration
     * in milliseconds.
     */
    override fun animateCamera(latLng: MPLatLng?, duration: Int, cameraEventListener: MPCameraEventListener?) {
        val cameraOptions = CameraOptions.Builder()
            .center(latLng?.toPoint())
            .padding(mProvider.padding)
            .build()

        mMap.easeTo(cameraOptions, MapAnimationOptions.Builder().duration(duration.toLong()).build(),
            object : Animator.AnimatorListener {
                // Under the Android Animator contract, a cancel is followed by onAnimationEnd, so
                // a listener may receive MOVE_CANCELLED and then FINISHED for the same move.
                override fun onAnimationCancel(animation: Animator) {
                    cameraEventListener?.onCameraEvent(MPCameraEvent.MOVE_CANCELLED)
                }

                override fun onAnimationEnd(animation: Animator) {
                    cameraEventListener?.onCameraEvent(MPCameraEvent.FINISHED)
                }

                // Repeats produce no camera event.
                override fun onAnimationRepeat(animation: Animator) {
                }

                override fun onAnimationStart(animation: Animator) {
                    // The start is always reported as MOVE_STARTED_API_ANIMATION, because this
                    // listener is attached only to moves requested through this class.
                    cameraEventListener?.onCameraEvent(MPCameraEvent.MOVE_STARTED_API_ANIMATION)
                }

            })
    }

    override fun animateCamera(latLng: MPLatLng?, cameraEventListener: MPCameraEventListener?) {
        val cameraOptions = CameraOptions.Builder()
            .center(latLng?.toPoint())
            .padding(mProvider.padding)
            .build()

        // Passing null animation options keeps Mapbox's default easing duration. The only
        // difference from the one-argument overload is the listener.
        mMap.easeTo(cameraOptions, null, object : Animator.AnimatorListener {
                override fun onAnimationCancel(animation: Animator) {
                    cameraEventListener?.onCameraEvent(MPCameraEvent.MOVE_CANCELLED)
                }

                override fun onAnimationEnd(animation: Animator) {
                    cameraEventListener?.onCameraEvent(MPCameraEvent.FINISHED)
                }

                override fun onAnimationRepeat(animation: Animator) {
                }

                override fun onAnimationStart(animation: Animator) {
                    cameraEventListener?.onCameraEvent(MPCameraEvent.MOVE_STARTED_API_ANIMATION)
                }

            })
    }

    /**
     * setCamera jumps without animation, so no duration or listener applies to any moveCamera
     * overload.
     */
    override fun moveCamera(latLng: MPLatLng?) {
        val cameraOptions = CameraOptions.Builder()
            .center(latLng?.toPoint())
            .padding(mProvider.padding)
            .build()
        mMap.setCamera(cameraOptions)
    }

    /**
     * The incoming zoom is lowered by one before it reaches Mapbox, so zoom 15f becomes 14.0.
     * Every other zoom-taking overload applies the same shift, so keep them in step when changing
     * it.
     */
    override fun moveCamera(latLng: MPLatLng?, zoom: Float) {
        val cameraOptions = CameraOptions.Builder()
            .center(latLng?.toPoint())
            .zoom((zoom.toDouble() - 1))
            .padding(mProvider.padding)
            .build()
        mMap.setCamera(cameraOptions)
    }

    /**
     * A null bounds makes the call a no-op. Otherwise Mapbox computes a center and zoom so that
     * the bounds fit inside the combined insets.
     */
    override fun moveCamera(mpLatLngBounds: MPLatLngBounds?, padding: Int) {
        mpLatLngBounds?.let {
            // With a provider top padding of 50 and a padding of 20, the bounds must fit below a
            // top inset of 70. The same 20 is added to all four sides.
            val camera = mMap.cameraForCoordinateBounds(it.toCoordinateBounds(),
                toPadding(mProvider.padding, padding.toDouble()))
            mMap.setCamera(camera)
        }
    }

    /**
     * Builds the same options as moveCamera(latLng, zoom), including the minus-one zoom, but eases
     * to them with default options instead of applying them at once.
     */
    override fun animateCamera(latLng: MPLatLng?, zoom: Float) {
        val cameraOptions = CameraOptions.Builder()
            .center(latLng?.toPoint())
            .zoom((zoom.toDouble() - 1))
            .padding(mProvider.padding)
            .build()
        mMap.easeTo(cameraOptions)
    }

    override fun animateCamera(mpLatLngBounds: MPLatLngBounds?, padding: Int) {
        mpLatLngBounds?.let {
            val camera = mMap.cameraForCoordinateBounds(it.toCoordinateBounds(),
                toPadding(mProvider.padding, padding.toDouble()))
            // Eases to the fitted camera with default options. Nothing happens for null bounds.
            mMap.easeTo(camera)
        }
    }

    override fun animateCamera(mpLatLngBounds: MPLatLngBounds?, padding: Int, cameraEventListener: MPCameraEventListener?) {
        mpLatLngBounds?.let {
            val camera = mMap.cameraForCoordinateBounds(it.toCoordinateBounds(),
                toPadding(mProvider.padding, padding.toDouble()))
            // Uses the same event mapping as the lat/lng overloads, but it is wired only when
            // bounds are non-null. A null bounds therefore produces no events at all, not even
            // FINISHED.
            mMap.easeTo(camera, null, object : Animator.AnimatorListener {
                override fun onAnimationCancel(animation: Animator) {
                    cameraEventListener?.onCameraEvent(MPCameraEvent.MOVE_CANCELLED)
                }

                override fun onAnimationEnd(animation: Animator) {
                    cameraEventListener?.onCameraEvent(MPCameraEvent.FINISHED)
                }

                override fun onAnimationRepeat(animation: Animator) {
                }

                override fun onAnimationStart(animation: Animator) {
                    cameraEventListener?.onCameraEvent(MPCameraEvent.MOVE_STARTED_API_ANIMATION)
                }
            })
        }
    }

    override fun moveCamera(mpLatLngBounds: MPLatLngBounds?, width: Int, height: Int, padding: Int) {
        mpLatLngBounds?.let {
            // Uses the full display size from DisplayMetrics, not the map view's size, to centre a
            // width-by-height box. The spare space on each axis is split evenly between the two
            // opposite sides.
            val displayMetrics: DisplayMetrics = mMapView.context.resources.displayMetrics
            // Example: display 1080x1920, width 800, height 1200, padding 16 and provider padding
            // 10 on each side. The vertical share is (1920-1200)/2 = 360 and the horizontal share
            // is (1080-800)/2 = 140. That gives a top and bottom inset of 386 and a left and right
            // inset of 166. Integer division drops the half of an odd difference.
            val camera =
                mMap.cameraForCoordinateBounds(
                    it.toCoordinateBounds(),
                    EdgeInsets(
                        mProvider.padding.top + ((displayMetrics.heightPixels - height) / 2) + padding,
                        mProvider.padding.left + ((displayMetrics.widthPixels - width) / 2) + padding,
                        mProvider.padding.bottom + ((displayMetrics.heightPixels - height) / 2) + padding,
                        mProvider.padding.right + ((displayMetrics.widthPixels - width) / 2) + padding))

            mMap.setCamera(camera)
        }
    }

    /**
     * Builds a full camera: the target becomes the center, tilt maps to Mapbox pitch, and bearing
     * passes through unchanged. Zoom gets the same minus-one shift. A null position is ignored.
     */
    override fun moveCamera(cameraPosition: MPCameraPosition?) {
        cameraPosition?.let {
            val cameraOptions = CameraOptions.Builder()
                .center(it.target.toPoint())
                .zoom((cameraPosition.zoom.toDouble() - 1))
                .bearing(cameraPosition.bearing.toDouble())
                .pitch(cameraPosition.tilt.toDouble())
                .padding(mProvider.padding)
                .build()
            mMap.setCamera(cameraOptions)
        }
    }

    /**
     * Combines the bounds fit with an explicit duration. Here duration comes before padding in the
     * argument list, unlike in the other bounds overloads, so callers must not swap the two Ints.
     */
    override fun animateCamera(mpLatLngBounds: MPLatLngBounds?, duration: Int, padding: Int, cameraEventListener: MPCameraEventListener?) {
        mpLatLngBounds?.let {

            val camera = mMap.cameraForCoordinateBounds(it.toCoordinateBounds(),
                toPadding(mProvider.padding, padding.toDouble()))

            mMap.easeTo(camera, MapAnimationOptions.Builder().duration(duration.toLong()).build(),
                object : Animator.AnimatorListener {
                    override fun onAnimationCancel(animation: Animator) {
                        cameraEventListener?.onCameraEvent(MPCameraEvent.MOVE_CANCELLED)
                    }

                    override fun onAnimationEnd(animation: Animator) {
                        cameraEventListener?.onCameraEvent(MPCameraEvent.FINISHED)
                    }

                    override fun onAnimationRepeat(animation: Animator) {
                    }

                    override fun onAnimationStart(animation: Animator) {
                        cameraEventListener?.onCameraEvent(MPCameraEvent.MOVE_STARTED_API_ANIMATION)
                    }

                })
        }
    }

    /**
     * Animated counterpart of moveCamera(cameraPosition), with default easing and no events.
     */
    override fun animateCamera(cameraPosition: MPCameraPosition?) {
        cameraPosition?.let {
            val cameraOptions = CameraOptions.Builder()
                .center(it.target.toPoint())
                .zoom((cameraPosition.zoom.toDouble() - 1))
                .bearing(cameraPosition.bearing.toDouble())
                .pitch(cameraPosition.tilt.toDouble())
                .padding(mProvider.padding)
                .build()
            mMap.easeTo(cameraOptions)
        }
    }

    /**
     * A null cameraPosition skips both the easing and all listener events.
     */
    override fun animateCamera(cameraPosition: MPCameraPosition?, cameraEventListener: MPCameraEventListener?) {
        cameraPosition?.let {
            val cameraOptions = CameraOptions.Builder()
                .center(it.target.toPoint())
                .zoom((cameraPosition.zoom.toDouble() - 1))
                .bearing(cameraPosition.bearing.toDouble())
                .pitch(cameraPosition.tilt.toDouble())
                .padding(mProvider.padding)
                .build()
            mMap.easeTo(cameraOptions, null, object : Animator.AnimatorListener {
                override fun onAnimationCancel(animation: Animator) {
                    cameraEventListener?.onCameraEvent(MPCameraEvent.MOVE_CANCELLED)
                }

                override fun onAnimationEnd(animation: Animator) {
                    cameraEventListener?.onCameraEvent(MPCameraEvent.FINISHED)
                }

                override fun onAnimationRepeat(animation: Animator) {
                }

                override fun onAnimationStart(animation: Animator) {
                    cameraEventListener?.onCameraEvent(MPCameraEvent.MOVE_STARTED_API_ANIMATION)
                }

            })
        }

    }

    /**
     * Builds its options exactly as moveCamera(cameraPosition) does, then adds a fixed duration
     * and the event mapping.
     */
    override fun animateCamera(cameraPosition: MPCameraPosition?, duration: Int, cameraEventListener: MPCameraEventListener?) {
        cameraPosition?.let {
            val cameraOptions = CameraOptions.Builder()
                .center(it.target.toPoint())
                .zoom((cameraPosition.zoom.toDouble() - 1))
                .bearing(cameraPosition.bearing.toDouble())
                .pitch(cameraPosition.tilt.toDouble())
                .padding(mProvider.padding)
                .build()
            mMap.easeTo(cameraOptions, MapAnimationOptions.Builder().duration(duration.toLong()).build(),
                object : Animator.AnimatorListener {
                    override fun onAnimationCancel(animation: Animator) {
                        cameraEventListener?.onCameraEvent(MPCameraEvent.MOVE_CANCELLED)
                    }

                    override fun onAnimationEnd(animation: Animator) {
                        cameraEventListener?.onCameraEvent(MPCameraEvent.FINISHED)
                    }

                    override fun onAnimationRepeat(animation: Animator) {
                    }

                    override fun onAnimationStart(animation: Animator) {
                        cameraEventListener?.onCameraEvent(MPCameraEvent.MOVE_STARTED_API_ANIMATION)
                    }
                })
        }
    }

    // Adds the same padding to every side of the given insets.
    private fun toPadding(edgeInsets: EdgeInsets, padding: Double): EdgeInsets {
       // A new EdgeInsets is returned and the input values are only read. For example, insets (top
       // 10, left 0, bottom 10, right 0) with padding 16 give (26, 16, 26, 16).
       return EdgeInsets(
           edgeInsets.top + padding,
           edgeInsets.left + padding,
           edgeInsets.bottom + padding,
           edgeInsets.right + padding
       )
    }

    /**
     * Computed on every read from the map's current cameraState, so it reflects the live camera
     * rather than the last requested target. The conversion to MPCameraPosition is done by
     * CameraStateConverter.
     */
    override val cameraPosition: MPCameraPosition
        get() = mMap.cameraState.run {
            return@run CameraStateConverter.toMPCameraPosition(this)
        }

    /**
     * Returns a fresh MPProjection on each call, built from the same map and view this operator
     * uses.
     */
    override fun getProjection(): MPIProjection {
        return MPProjection(mMap, mMapView)
    }
}
