/*
 * Formats distances as whole metres and times as rounded whole seconds for display.
 */
package com.quadarix.mapbox.services

import kotlin.math.roundToInt
import java.util.Locale

object Utils {
    fun distanceToString(meters: Number): String = String.format(Locale.ROOT, "%.0f m", meters.toDouble())

    fun timeToString(seconds: Number): String = seconds.toDouble().roundToInt().toString() + " sec"
}
