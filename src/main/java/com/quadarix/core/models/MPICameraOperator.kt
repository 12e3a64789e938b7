/*
 * Contract for camera control that callers use without knowing the map engine behind it. Overloads
 * come in move and animate families taking a point, a point and zoom, bounds with padding, or a
 * full MPCameraPosition. Only the animate overloads accept a duration and an
 * MPCameraEventListener. One move overload also takes an explicit width and height for the bounds.
 */
package com.quadarix.core.models

import com.quadarix.core.MPIProjection

/**
 * Moves and animates the map's camera. Zoom levels are the SDK's (one above the map's own); the
 * view size is in dp.
 */
interface MPICameraOperator {
    val mapViewHeight: Int
    val mapViewWidth: Int
    /**
     * The returned MPCameraPosition is immutable; change it through toBuilder and pass the result
     * back to moveCamera or animateCamera.
     */
    val cameraPosition: MPCameraPosition

    fun animateCamera(latLng: MPLatLng?)
    fun animateCamera(latLng: MPLatLng?, duration: Int, cameraEventListener: MPCameraEventListener?)
    fun animateCamera(latLng: MPLatLng?, cameraEventListener: MPCameraEventListener?)
    fun moveCamera(latLng: MPLatLng?)
    fun moveCamera(latLng: MPLatLng?, zoom: Float)
    fun moveCamera(mpLatLngBounds: MPLatLngBounds?, padding: Int)
    fun animateCamera(latLng: MPLatLng?, zoom: Float)
    fun animateCamera(mpLatLngBounds: MPLatLngBounds?, padding: Int)
    fun animateCamera(mpLatLngBounds: MPLatLngBounds?, padding: Int, cameraEventListener: MPCameraEventListener?)
    fun moveCamera(mpLatLngBounds: MPLatLngBounds?, width: Int, height: Int, padding: Int)
    fun moveCamera(cameraPosition: MPCameraPosition?)
    fun animateCamera(mpLatLngBounds: MPLatLngBounds?, duration: Int, padding: Int, cameraEventListener: MPCameraEventListener?)
    fun animateCamera(cameraPosition: MPCameraPosition?)
    fun animateCamera(cameraPosition: MPCameraPosition?, cameraEventListener: MPCameraEventListener?)
    fun animateCamera(cameraPosition: MPCameraPosition?, duration: Int, cameraEventListener: MPCameraEventListener?)
    fun getProjection(): MPIProjection
}
