/*
 * Exposes the bounds conversions as extension functions that delegate to
 * CoordinateBoundsConverter; the JvmName fixes the class name Java callers see.
 */
@file:JvmName("CoordinateBoundsConverterKt")

package com.quadarix.mapbox.converters

import com.mapbox.maps.CoordinateBounds
import com.quadarix.core.models.MPLatLngBounds

fun MPLatLngBounds.toCoordinateBounds(): CoordinateBounds = CoordinateBoundsConverter.toCoordinateBounds(this)

fun CoordinateBounds.toMPLatLngBounds(): MPLatLngBounds = CoordinateBoundsConverter.toMPLatLngBounds(this)
