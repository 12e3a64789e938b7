// Stand-in for the Mapbox Maps SDK v11 (not served): com.mapbox.common.location, the device location
// service the map screen asks for a provider. The stand-in hands out a provider that reports nothing.
package com.mapbox.common.location

import com.mapbox.bindgen.Expected
import com.mapbox.bindgen.ExpectedFactory

/**
 * The builders only hold a request's interval, displacement and accuracy.
 * getDeviceLocationProvider always succeeds, and its provider merely keeps the request, whereas
 * the SDK's provider delivers device locations. LocationServiceFactory hands out one shared
 * service.
 */
enum class AccuracyLevel { PASSIVE, LOWEST, LOW, MEDIUM, HIGH, HIGHEST }

class IntervalSettings private constructor(val interval: Long?, val minimumInterval: Long?, val maximumInterval: Long?) {
    class Builder {
        private var interval: Long? = null
        private var minimumInterval: Long? = null
        private var maximumInterval: Long? = null
        fun interval(value: Long?) = apply { interval = value }
        fun minimumInterval(value: Long?) = apply { minimumInterval = value }
        fun maximumInterval(value: Long?) = apply { maximumInterval = value }
        fun build() = IntervalSettings(interval, minimumInterval, maximumInterval)
    }
}

class LocationProviderRequest private constructor(
    val interval: IntervalSettings?, val displacement: Float?, val accuracy: AccuracyLevel?
) {
    class Builder {
        private var interval: IntervalSettings? = null
        private var displacement: Float? = null
        private var accuracy: AccuracyLevel? = null
        fun interval(value: IntervalSettings?) = apply { interval = value }
        fun displacement(value: Float?) = apply { displacement = value }
        fun accuracy(value: AccuracyLevel?) = apply { accuracy = value }
        fun build() = LocationProviderRequest(interval, displacement, accuracy)
    }
}

class LocationError(val code: String, val message: String)

class DeviceLocationProvider internal constructor(val request: LocationProviderRequest?)

class LocationService internal constructor() {
    fun getDeviceLocationProvider(request: LocationProviderRequest?): Expected<LocationError, DeviceLocationProvider> =
        ExpectedFactory.createValue(DeviceLocationProvider(request))
}

object LocationServiceFactory {
    private val service = LocationService()
    @JvmStatic fun getOrCreate(): LocationService = service
}
