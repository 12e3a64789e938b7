/*
 * Adds extension functions for point conversion that delegate to PointConverter; MPPoint converts
 * through its latLng, and the nullable list receivers turn null into an empty list.
 */
@file:JvmName("PointConverterKt")

package com.quadarix.mapbox.converters

import com.mapbox.geojson.Point
import com.quadarix.core.MPPoint
import com.quadarix.core.models.MPLatLng

fun MPLatLng.toPoint(): Point = PointConverter.toPoint(this)

fun MPPoint.toPoint(): Point = PointConverter.toPoint(this.latLng)

fun Point.toMPLatLng(): MPLatLng = PointConverter.toMPLatLng(this)

fun List<Point>?.toMPLatLngList(): List<MPLatLng> = PointConverter.toLatLngsList(this)

fun List<MPLatLng>?.toPointList(): List<Point> = PointConverter.toPointsList(this)
