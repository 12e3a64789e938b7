/*
 * Defines the home tab's analytics events as a closed set of serializable data classes. Each
 * class's serial name is the event name, and each property's serial name is the key it is written
 * under. Every class carries the event id as bona_event_id, and some add the id or name of what
 * was tapped or shown. When these are serialized through the sealed base, kotlinx.serialization
 * writes the class's serial name as the type discriminator. Being data classes, two events with
 * the same values are equal.
 */
package app.core

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** The home tab's clicks, logged with the current event's id. */
@Serializable
@SerialName("com.garvivan.mwcapp.analytics.events.HomeEventAnalytics")
sealed class HomeEventAnalytics : AutoAnalyticsEvent() {

    @Serializable
    @SerialName("home_upcoming_event_click")
    data class UpcomingEventsClick(@SerialName("bona_event_id") val bonaEventId: Long) : HomeEventAnalytics()

    /**
     * The session id is a String here but a Long in RecommendedSessionClick, so the two events
     * write it as different JSON types.
     */
    @Serializable
    @SerialName("home_upcoming_session_click")
    data class UpcomingSessionClick(
        @SerialName("bona_event_id") val bonaEventId: Long,
        @SerialName("session_id") val sessionId: String,
        @SerialName("is_favorite") val isFavorite: Boolean,
    ) : HomeEventAnalytics()

    /**
     * topic is nullable; with default settings a null is written as JSON null.
     */
    @Serializable
    @SerialName("home_topic_click")
    data class EventTopicClick(
        @SerialName("bona_event_id") val bonaEventId: Long,
        @SerialName("topic") val topic: String?,
    ) : HomeEventAnalytics()

    @Serializable
    @SerialName("home_twitter_click")
    data class TwitterClick(@SerialName("bona_event_id") val bonaEventId: Long) : HomeEventAnalytics()

    @Serializable
    @SerialName("home_linkedin_click")
    data class LinkedinClick(@SerialName("bona_event_id") val bonaEventId: Long) : HomeEventAnalytics()

    @Serializable
    @SerialName("home_instagram_click")
    data class InstagramClick(@SerialName("bona_event_id") val bonaEventId: Long) : HomeEventAnalytics()

    @Serializable
    @SerialName("home_gsma_banner_click")
    data class GsmaBannerClick(@SerialName("bona_event_id") val bonaEventId: Long) : HomeEventAnalytics()

    @Serializable
    @SerialName("home_mwl_banner_click")
    data class MobileWorldLiveBannerClick(@SerialName("bona_event_id") val bonaEventId: Long) : HomeEventAnalytics()

    /**
     * The shown and click events for this banner use the same two keys, so only the event name
     * tells them apart.
     */
    @Serializable
    @SerialName("home_fixed_ad_banner_shown")
    data class FixedAdvertisementBannerShown(
        @SerialName("bona_event_id") val bonaEventId: Long,
        @SerialName("advertisement_id") val advertisementId: String,
    ) : HomeEventAnalytics()

    @Serializable
    @SerialName("home_fixed_ad_banner_click")
    data class FixedAdvertisementBannerClick(
        @SerialName("bona_event_id") val bonaEventId: Long,
        @SerialName("advertisement_id") val advertisementId: String,
    ) : HomeEventAnalytics()

    @Serializable
    @SerialName("home_highlight_click")
    data class HighlightClick(
        @SerialName("bona_event_id") val bonaEventId: Long,
        @SerialName("highlight") val highlight: String?,
    ) : HomeEventAnalytics()

    @Serializable
    @SerialName("home_highlight_shown")
    data class HighlightShown(
        @SerialName("bona_event_id") val bonaEventId: Long,
        @SerialName("highlight") val highlight: String?,
    ) : HomeEventAnalytics()

    /**
     * exhibitor_id is a String here and a Long in RecommendedExhibitorClick.
     */
    @Serializable
    @SerialName("home_promoted_exhibitor_click")
    data class PromotedExhibitorClick(
        @SerialName("bona_event_id") val bonaEventId: Long,
        @SerialName("exhibitor_id") val exhibitorId: String,
    ) : HomeEventAnalytics()

    @Serializable
    @SerialName("home_promoted_exhibitor_shown")
    data class PromotedExhibitorShown(
        @SerialName("bona_event_id") val bonaEventId: Long,
        @SerialName("exhibitor_id") val exhibitorId: String,
    ) : HomeEventAnalytics()
    /**
     * user_id is a String, while the other recommended events carry numeric ids.
     */
    @Serializable
    @SerialName("home_recommended_profile_click")
    data class RecommendedProfileClick(
        @SerialName("bona_event_id") val bonaEventId: Long,
        @SerialName("user_id") val userId: String,
        @SerialName("name") val name: String,
    ) : HomeEventAnalytics()

    @Serializable
    @SerialName("home_recommended_exhibitor_click")
    data class RecommendedExhibitorClick(
        @SerialName("bona_event_id") val bonaEventId: Long,
        @SerialName("exhibitor_id") val exhibitorId: Long,
        @SerialName("name") val name: String,
    ) : HomeEventAnalytics()

    /**
     * Like the other recommended events, this writes the item's name as well, and the name cannot
     * be null.
     */
    @Serializable
    @SerialName("home_recommended_session_click")
    data class RecommendedSessionClick(
        @SerialName("bona_event_id") val bonaEventId: Long,
        @SerialName("session_id") val sessionId: Long,
        @SerialName("name") val name: String,
    ) : HomeEventAnalytics()

    @Serializable
    @SerialName("home_recommended_speaker_click")
    data class RecommendedSpeakerClick(
        @SerialName("bona_event_id") val bonaEventId: Long,
        @SerialName("speaker_id") val speakerId: Long,
        @SerialName("name") val name: String,
    ) : HomeEventAnalytics()
}
