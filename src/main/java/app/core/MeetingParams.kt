package app.core

/**
 * What a meeting-creation screen starts with: whether a room slot is to be reserved, and the
 * guests already chosen by the screen that opened it.
 */
data class MeetingParams(
    val isWithSpaceReservation: Boolean,
    val guestNavItemList: List<SelectedGuestNavItem>,
)
