package com.quadarix.mapbox.services

import app.core.WZ1
import java.util.Locale

object Utils {
    fun distanceToString(meters: Number): String = String.format(Locale.ROOT, "%.0f m", meters.toDouble())

    fun timeToString(seconds: Number): String = WZ1.d(seconds.toDouble()).toString() + " sec"
}
