/*
 * Networking analytics events serialized as a sealed hierarchy: one filter event carrying the
 * chosen criteria, and two contact events with no payload.
 */
package app.core

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.example.eventapp.analytics.events.NetworkingEventAnalytics")
sealed class NetworkingEventAnalytics : AutoAnalyticsEvent() {

    /**
     * The ID fields are single strings, not lists, and the four booleans record which filter
     * toggles are set.
     */
    @Serializable
    @SerialName("nwk_filters")
    data class NetworkingFilter(
        @SerialName("filter_criteria_country")
        val country: String,
        @SerialName("filter_criteria_country_id")
        val countryId: String,
        @SerialName("aor_ids")
        val aorIds: String,
        @SerialName("cma_ids")
        val cmaIds: String,
        @SerialName("jfu_ids")
        val jfuIds: String,
        @SerialName("event")
        val profileEvent: String,
        @SerialName("event_id")
        val profileEventId: String,

        @SerialName("is_exhibitor_representative")
        val filterProfileRepresentative: Boolean,
        @SerialName("filter_criteria_notes")
        val filterTypeNotes: Boolean,
        @SerialName("filter_criteria_startups")
        val filterStartups: Boolean,

        @SerialName("only_blocked")
        val filterOnlyBlocked: Boolean
    ) : NetworkingEventAnalytics()

    /**
     * Data objects have no fields, so only the discriminator tells these two events apart.
     */
    @Serializable
    @SerialName("nwk_contact_added")
    data object AddFavoriteContact : NetworkingEventAnalytics()

    @Serializable
    @SerialName("nwk_contact_removed")
    data object RemoveFavoriteContact : NetworkingEventAnalytics()
}
