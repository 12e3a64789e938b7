/*
 * Each subclass fixes a screen's logged name and builds its property map from constructor
 * arguments when created. Objects cover screens with no properties; classes cover those needing
 * ids or names. Notes is a nested sealed family that passes name and properties straight through.
 * exhibitorParams gives the four promoted exhibitor screens the same three keys.
 */
package app.core

/**
 * A screen the app logs when it is shown: its name and the parameters that tell which content it
 * shows.
 */
sealed class AnalyticsScreen(val name: String, val properties: Map<String, Any?> = emptyMap()) {

    /**
     * Keys are snake_case strings; bona_event_id stays a Long value, not text.
     */
    class SpeakersList(bonaEventId: Long) : AnalyticsScreen("speakers_list", mapOf("bona_event_id" to bonaEventId))

    /**
     * The display name under "speaker" goes next to the id; favorite is the value at the moment
     * the screen object is built.
     */
    class SpeakerDetail(bonaEventId: Long, speakerId: String, speakerName: String, favorite: Boolean) :
        AnalyticsScreen("speaker_detail", mapOf("bona_event_id" to bonaEventId, "speaker_id" to speakerId, "speaker" to speakerName, "favorite" to favorite))

    class SessionDetail(bonaEventId: Long, sessionId: String, sessionName: String, favorite: Boolean) :
        AnalyticsScreen("session_detail", mapOf("bona_event_id" to bonaEventId, "session_id" to sessionId, "session" to sessionName, "favorite" to favorite))

    class AgendaList(bonaEventId: Long) : AnalyticsScreen("agenda_list", mapOf("bona_event_id" to bonaEventId))

    object ExhibitorProductDetail : AnalyticsScreen("exhibitor_product_detail")

    class PromotedExhibitorsList(bonaEventId: Long) : AnalyticsScreen("promoted_exhibitors_list", mapOf("bona_event_id" to bonaEventId))

    /**
     * A null exhibitorName is kept as a null value under "exhibitor", not dropped.
     */
    class PromotedExhibitorProducts(bonaEventId: Long, exhibitorId: String, exhibitorName: String?) :
        AnalyticsScreen("promoted_exhibitor_products", exhibitorParams(bonaEventId, exhibitorId, exhibitorName))

    /**
     * Map plus pair yields a new four-key map; a null productName likewise stays as a null
     * "product" entry.
     */
    class PromotedExhibitorProductDetail(bonaEventId: Long, exhibitorId: String, exhibitorName: String?, productName: String?) :
        AnalyticsScreen("promoted_exhibitor_product_detail", exhibitorParams(bonaEventId, exhibitorId, exhibitorName) + ("product" to productName))

    class PromotedExhibitorAgenda(bonaEventId: Long, exhibitorId: String, exhibitorName: String?) :
        AnalyticsScreen("promoted_exhibitor_agenda", exhibitorParams(bonaEventId, exhibitorId, exhibitorName))

    class PromotedExhibitorDigitalBag(bonaEventId: Long, exhibitorId: String, exhibitorName: String?) :
        AnalyticsScreen("promoted_exhibitor_digital_bag", exhibitorParams(bonaEventId, exhibitorId, exhibitorName))

    object UpcomingEvents : AnalyticsScreen("upcoming_events")

    object MyEvent : AnalyticsScreen("my_event")

    object MyCalendar : AnalyticsScreen("my_calendar")

    object MeetingRequestList : AnalyticsScreen("meeting_request_list")

    /**
     * A class with no arguments, so each use builds a new instance, unlike the property-less
     * objects, which are single instances.
     */
    class MeetingDetail : AnalyticsScreen("meeting_detail")

    object AttendeeList : AnalyticsScreen("attendee_list")

    /**
     * No default for properties here, so every Notes subclass must supply its own map.
     */
    sealed class Notes(name: String, properties: Map<String, Any?>) : AnalyticsScreen(name, properties) {
        // Profile notes carry no bona_event_id, unlike the other three notes screens.
        class ProfileNotes(entityId: String) : Notes("profile_notes", mapOf("profile_id" to entityId))
        class AgendaNotes(bonaEventId: Long, entityId: String) : Notes("agenda_notes", mapOf("bona_event_id" to bonaEventId, "session_id" to entityId))
        class ExhibitorNotes(bonaEventId: Long, entityId: String) : Notes("exhibitor_notes", mapOf("bona_event_id" to bonaEventId, "exhibitor_id" to entityId))
        class SpeakerNotes(bonaEventId: Long, entityId: String) : Notes("speaker_notes", mapOf("bona_event_id" to bonaEventId, "speaker_id" to entityId))
    }

    /**
     * Private, yet reachable from the subclasses' constructor arguments because they are nested
     * inside this class.
     */
    private companion object {
        fun exhibitorParams(bonaEventId: Long, exhibitorId: String, exhibitorName: String?): Map<String, Any?> =
            mapOf("bona_event_id" to bonaEventId, "exhibitor_id" to exhibitorId, "exhibitor" to exhibitorName)
    }
}
