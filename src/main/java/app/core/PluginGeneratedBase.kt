/*
 * Declares a serializable sealed family of attendee analytics events; its one subtype records an
 * attendee search with ID, name and search text.
 */
package app.core

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.garvivan.mwcapp.analytics.events.AttendeeEventAnalytics")
sealed class AttendeeEventAnalytics : AutoAnalyticsEvent() {
    @Serializable
    @SerialName("attendee_search")
    data class AttendeeSearch(
        @SerialName("attendee_id") val attendeeId: String,
        @SerialName("attendee_name") val attendeeName: String,
        val searchText: String
    ) : AttendeeEventAnalytics()
}
