package app.core

/** A place a meeting may be held at (a POI of the event open to meetings) and its hall (the POI's building). */
data class MeetingPoi(val id: Long, val name: String, val hallName: String)

/** A hall of the meeting location step, its places, and whether its places are folded away. */
data class HallWithLocations(val name: String, val locations: EventList<MeetingLocation.Poi>, val isExpanded: Boolean)
