/*
 * Defines exhibitor analytics events as a closed set of serializable data classes under one sealed
 * parent that extends AutoAnalyticsEvent. Every property has an explicit serial name, so the JSON
 * keys come from the annotations rather than from the Kotlin property names. When an instance is
 * encoded as ExhibitorEvent, kotlinx.serialization writes the subclass @SerialName as the class
 * discriminator value, for example "exh_add_fav" for AddFavoriteExhibitor. Renaming a Kotlin
 * property leaves the output unchanged, while editing any annotation changes what consumers
 * receive.
 */
package app.core

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Sealing lets kotlinx.serialization know every subclass at compile time for polymorphic encoding.
 * This serial name identifies the base type, not any single event.
 */
@Serializable
@SerialName("com.garvivan.mwcapp.analytics.events.ExhibitorEventAnalytics")
sealed class ExhibitorEvent : AutoAnalyticsEvent() {

    /**
     * AddFavoriteExhibitor and RemoveFavoriteExhibitor carry the same three fields, so only the
     * discriminator distinguishes adding from removing.
     */
    @Serializable
    @SerialName("exh_add_fav")
    data class AddFavoriteExhibitor(
        @SerialName("bona_event_id") val bonaEventId: Long,
        @SerialName("exhibitor_id") val exhibitorId: String,
        @SerialName("exhibitor") val exhibitor: String
    ) : ExhibitorEvent()

    /**
     * DigitalBagAction and ExhibitorProductVideo have identical fields, so once encoded, only
     * "pme_digital_bag_action" versus "exh_prod_vid" tells them apart.
     */
    @Serializable
    @SerialName("pme_digital_bag_action")
    data class DigitalBagAction(
        @SerialName("bona_event_id") val bonaEventId: Long,
        @SerialName("exhibitor_id") val exhibitorId: String,
        @SerialName("exhibitor") val exhibitor: String,
        @SerialName("action") val action: String,
        @SerialName("url") val url: String
    ) : ExhibitorEvent()

    @Serializable
    @SerialName("pme_downloadable_detail")
    data class DownloadExhibitor(
        @SerialName("bona_event_id") val bonaEventId: Long,
        @SerialName("exhibitor_id") val exhibitorId: String,
        @SerialName("exhibitor") val exhibitor: String,
        @SerialName("downloadable") val downloadable: String
    ) : ExhibitorEvent()

    /**
     * The filter criteria are passed as pre-built strings plus two flags. interesIds is written
     * under the key "interest_ids" whatever the property is called.
     */
    @Serializable
    @SerialName("exh_filters")
    data class ExhibitorFilter(
        @SerialName("bona_event_id") val bonaEventId: Long,
        @SerialName("interest_ids") val interesIds: String,
        @SerialName("filter_criteria_location") val location: String,
        @SerialName("filter_criteria_country") val country: String,
        @SerialName("filter_criteria_stage") val stage: String,
        @SerialName("filter_criteria_notes") val filterTypeNotes: Boolean,
        @SerialName("filter_criteria_startups") val filterStartups: Boolean
    ) : ExhibitorEvent()

    @Serializable
    @SerialName("exh_prod_vid")
    data class ExhibitorProductVideo(
        @SerialName("bona_event_id") val bonaEventId: Long,
        @SerialName("exhibitor_id") val exhibitorId: String,
        @SerialName("exhibitor") val exhibitor: String,
        @SerialName("action") val action: String,
        @SerialName("url") val url: String
    ) : ExhibitorEvent()

    @Serializable
    @SerialName("pme_product_detail")
    data class PromotedExhibitorProductDetail(
        @SerialName("bona_event_id") val bonaEventId: Long,
        @SerialName("exhibitor_id") val exhibitorId: String,
        @SerialName("exhibitor") val exhibitor: String,
        @SerialName("product") val product: String
    ) : ExhibitorEvent()

    @Serializable
    @SerialName("pme_product_web")
    data class PromotedExhibitorWeb(
        @SerialName("bona_event_id") val bonaEventId: Long,
        @SerialName("exhibitor_id") val exhibitorId: String,
        @SerialName("exhibitor") val exhibitor: String,
        @SerialName("url") val url: String
    ) : ExhibitorEvent()

    @Serializable
    @SerialName("exh_remove_fav")
    data class RemoveFavoriteExhibitor(
        @SerialName("bona_event_id") val bonaEventId: Long,
        @SerialName("exhibitor_id") val exhibitorId: String,
        @SerialName("exhibitor") val exhibitor: String
    ) : ExhibitorEvent()

    /**
     * This is the only event that carries nothing but the event id.
     */
    @Serializable
    @SerialName("pme_list")
    data class SeeAllPromotedExhibitor(
        @SerialName("bona_event_id") val bonaEventId: Long
    ) : ExhibitorEvent()

    /**
     * searchText keeps the camelCase key "searchText", unlike the snake_case keys used everywhere
     * else here.
     */
    @Serializable
    @SerialName("exhibitor_search")
    data class SelectExhibitorFromSearch(
        @SerialName("bona_event_id") val bonaEventId: Long,
        @SerialName("exhibitor_id") val exhibitorId: String,
        @SerialName("exhibitor") val exhibitor: String,
        @SerialName("searchText") val searchText: String
    ) : ExhibitorEvent()
}
