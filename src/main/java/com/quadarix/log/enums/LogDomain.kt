/*
 * Groups log entries by feature area; each constant serializes as its snake_case SerialName under
 * the domain key of LogEvent.
 */
package com.quadarix.log.enums

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class LogDomain {
    @SerialName("app_life_time") AppLifeTime,
    @SerialName("configuration") Configuration,

    @SerialName("search") Search,
    @SerialName("directions") Directions,
    @SerialName("live_data") LiveData,
    @SerialName("location_sources") LocationSources,
    @SerialName("map") Map,
    @SerialName("dataset_manager") DatasetManager,
    @SerialName("venue_sync") VenueSync,
    @SerialName("booking") Booking,
    ;
}
