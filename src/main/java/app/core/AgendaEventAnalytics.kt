/*
 * Defines the agenda's analytics events as one sealed, serializable hierarchy under
 * AutoAnalyticsEvent. Each subclass is an immutable payload whose class-level SerialName is the
 * event name written as the type discriminator when it is serialized through the sealed base. The
 * property-level SerialName values fix the output keys, so renaming a Kotlin property leaves the
 * emitted data unchanged.
 */
package app.core

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Analytics events related to the agenda.
 */
@Serializable
sealed class AgendaEventAnalytics : AutoAnalyticsEvent() {

    /**
     * This event shares its three keys with the favourite, map and transcription events below, so
     * those payloads differ only in their event name.
     */
    @Serializable
    @SerialName("session_add_age")
    data class AddSessionToAgenda(
        @SerialName("bona_event_id")
        val bonaEventId: Long,
        @SerialName("session_id")
        val sessionId: String,
        @SerialName("session")
        val sessionName: String
    ) : AgendaEventAnalytics()

    /**
     * Same key set as AddSessionToAgenda; only the discriminator separates adding a favourite from
     * removing one.
     */
    @Serializable
    @SerialName("age_add_fav")
    data class AddFavoriteSession(
        @SerialName("bona_event_id")
        val bonaEventId: Long,
        @SerialName("session_id")
        val sessionId: String,
        @SerialName("session")
        val sessionName: String
    ) : AgendaEventAnalytics()

    @Serializable
    @SerialName("age_remove_fav")
    data class RemoveFavoriteSession(
        @SerialName("bona_event_id")
        val bonaEventId: Long,
        @SerialName("session_id")
        val sessionId: String,
        @SerialName("session")
        val sessionName: String
    ) : AgendaEventAnalytics()

    /**
     * The property named session uses the same "session" key that sessionName uses elsewhere, and
     * "downloadUrl" is camelCase, unlike the snake_case keys around it.
     */
    @Serializable
    @SerialName("age_downloadable_detail")
    data class DownloadableSession(
        @SerialName("bona_event_id")
        val bonaEventId: Long,
        @SerialName("session_id")
        val sessionId: String,
        @SerialName("session")
        val session: String,
        @SerialName("downloadUrl")
        val downloadUrl: String
    ) : AgendaEventAnalytics()

    /**
     * The exhibitor id and name are nullable, while the session id and name are always required.
     */
    @Serializable
    @SerialName("age_virtual_access")
    data class VirtualAccess(
        @SerialName("bona_event_id")
        val bonaEventId: Long,
        @SerialName("exhibitor_id")
        val exhibitorId: String?,
        @SerialName("exhibitor")
        val exhibitor: String?,
        @SerialName("session_id")
        val sessionId: String,
        @SerialName("session")
        val session: String
    ) : AgendaEventAnalytics()

    /**
     * interestIds is a single String rather than a list, so several ids must already be joined
     * before construction. Both Boolean criteria are always emitted.
     */
    @Serializable
    @SerialName("age_filters")
    data class AgendaFilter(
        @SerialName("bona_event_id")
        val bonaEventId: Long,
        @SerialName("filter_criteria_track")
        val track: String,
        @SerialName("topic_id")
        val topicId: String,
        @SerialName("filter_criteria_typology")
        val typology: String,
        @SerialName("interest_ids")
        val interestIds: String,
        @SerialName("filter_criteria_auditorium")
        val auditorium: String,
        @SerialName("filter_criteria_notes")
        val typeNotes: Boolean,
        @SerialName("filter_criteria_access_permitted")
        val accessPermitted: Boolean
    ) : AgendaEventAnalytics()

    @Serializable
    @SerialName("age_map_locate")
    data class GoToMapFromSession(
        @SerialName("bona_event_id")
        val bonaEventId: Long,
        @SerialName("session_id")
        val sessionId: String,
        @SerialName("session")
        val sessionName: String
    ) : AgendaEventAnalytics()

    /**
     * The "searchText" key is camelCase, unlike most keys here.
     */
    @Serializable
    @SerialName("agenda_search")
    data class AgendaSearch(
        @SerialName("bona_event_id")
        val bonaEventId: Long,
        @SerialName("session_id")
        val sessionId: String,
        @SerialName("session")
        val session: String,
        @SerialName("searchText")
        val searchText: String
    ) : AgendaEventAnalytics()

    /**
     * The emitted event name differs from the class name, so anything receiving the data sees only
     * the serial name.
     */
    @Serializable
    @SerialName("agenda_mixhalo_click")
    data class LiveTranscriptionOpened(
        @SerialName("bona_event_id")
        val bonaEventId: Long,
        @SerialName("session_id")
        val sessionId: String,
        @SerialName("session")
        val sessionName: String
    ) : AgendaEventAnalytics()
}
