/*
 * Represents where a meeting takes place as one of three serializable cases: a point of interest
 * with its id and name, a free-text name, or no location.
 */
package app.core

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * These explicit serial names are written as the type discriminator, so editing them breaks
 * decoding of previously stored values.
 */
@Serializable
@SerialName("com.garvivan.mwcapp.features.meetings.create.location.MeetingLocation")
sealed class MeetingLocation {
    @Serializable
    @SerialName("com.garvivan.mwcapp.features.meetings.create.location.MeetingLocation.Poi")
    data class Poi(val poiId: Long, val name: String): MeetingLocation()

    @Serializable
    @SerialName("com.garvivan.mwcapp.features.meetings.create.location.MeetingLocation.Custom")
    data class Custom(val name: String): MeetingLocation()

    @Serializable
    @SerialName("com.garvivan.mwcapp.features.meetings.create.location.MeetingLocation.None")
    data object None: MeetingLocation()
}
