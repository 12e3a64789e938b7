/*
 * Declares two serializable analytics events, one for adding an interest and one for removing it,
 * with identical snake_case fields.
 */
package app.core

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.garvivan.mwcapp.analytics.events.InterestsEventAnalytics")
sealed class InterestsEventAnalytics : AutoAnalyticsEvent() {

    @Serializable
    @SerialName("interest_add")
    data class AddInterest(
        @SerialName("bona_event_id") val bonaEventId: Long,
        @SerialName("interest") val interest: String,
        @SerialName("interest_ids") val interestIds: String,
        @SerialName("screen") val screen: String,
    ) : InterestsEventAnalytics()

    /**
     * Mirrors AddInterest field for field; only the serial name differs.
     */
    @Serializable
    @SerialName("interest_remove")
    data class RemoveInterest(
        @SerialName("bona_event_id") val bonaEventId: Long,
        @SerialName("interest") val interest: String,
        @SerialName("interest_ids") val interestIds: String,
        @SerialName("screen") val screen: String,
    ) : InterestsEventAnalytics()
}
