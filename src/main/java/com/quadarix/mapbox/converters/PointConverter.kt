/*
 * Converts between MPLatLng and Mapbox GeoJSON Point, singly or as lists; the list methods map
 * each element through extension functions that delegate back to the single-point methods.
 */
package com.quadarix.mapbox.converters

import com.mapbox.geojson.Point
import com.quadarix.core.models.MPLatLng

object PointConverter {
    @JvmStatic
    fun toLatLngsList(points: List<Point>?): List<MPLatLng> {
        // A null input yields an empty list rather than null.
        val latLngs: ArrayList<MPLatLng> = ArrayList<MPLatLng>()
        points?.let {
            for (point: Point in points) {
                latLngs.add(point.toMPLatLng())
            }
        }
        return latLngs
    }

    @JvmStatic
    fun toMPLatLng(point: Point): MPLatLng = MPLatLng(point.latitude(), point.longitude())

    @JvmStatic
    fun toPoint(latLng: MPLatLng): Point = Point.fromLngLat(latLng.lng, latLng.lat)


    @JvmStatic
    fun toPointsList(mpLatLngs: List<MPLatLng>?): List<Point> {
        val points: ArrayList<Point> = ArrayList<Point>()
        mpLatLngs?.let {
            for (mpLatLng: MPLatLng in mpLatLngs) {
                points.add(mpLatLng.toPoint())
            }
        }
        return points
    }
}
