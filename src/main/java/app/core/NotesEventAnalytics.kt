/*
 * Defines analytics events for saving notes as a sealed family of serializable data classes, one
 * per kind of noted item. When the sealed base is serialized polymorphically with kotlinx
 * serialization, each subclass's SerialName is written as its type discriminator, and its fields
 * use the snake_case keys given.
 */
package app.core

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
sealed class NotesEventAnalytics : AutoAnalyticsEvent() {

    /**
     * Identifies the session by both an id string and a second text value.
     */
    @Serializable
    @SerialName("age_notes")
    data class SaveSession(
        @SerialName("bona_event_id") val bonaEventId: Long,
        @SerialName("session_id") val sessionId: String,
        @SerialName("session") val session: String
    ) :
        NotesEventAnalytics()

    @Serializable
    @SerialName("spk_notes")
    data class SaveSpeaker(
        @SerialName("bona_event_id") val bonaEventId: Long,
        @SerialName("speaker_id") val speakerId: String,
        @SerialName("speaker") val speaker: String
    ) :
        NotesEventAnalytics()

    @Serializable
    @SerialName("exhibitor_notes")
    data class SaveExhibitor(
        @SerialName("bona_event_id") val bonaEventId: Long,
        @SerialName("exhibitor_id") val exhibitorId: String,
        @SerialName("exhibitor") val exhibitor: String
    ) :
        NotesEventAnalytics()

    /**
     * Unlike the other three, this carries no event id; attendeeId is written under the key
     * attendee_user_id.
     */
    @Serializable
    @SerialName("nwk_visitor_notes")
    data class SaveProfile(
        @SerialName("attendee_user_id") val attendeeId: String,
        @SerialName("attendee") val attendee: String
    ) : NotesEventAnalytics()
}
