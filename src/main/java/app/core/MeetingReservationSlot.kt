package app.core

/**
 * One bookable slot of a meeting-reservation day ("09:00"), its start and end, and the rooms
 * with their free spots.
 */
data class MeetingReservationSlot(
    val slot: String,
    val startMillis: Long,
    val endMillis: Long,
    val available: Boolean,
    val locations: List<MeetingReservationLocation>,
)
