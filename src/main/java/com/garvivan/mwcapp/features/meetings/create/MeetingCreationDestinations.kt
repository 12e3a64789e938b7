package com.garvivan.mwcapp.features.meetings.create

import app.core.MeetingLocation
import app.core.SelectedGuestNavItem
import kotlinx.serialization.Serializable

// Navigation routes inside the meeting creation flow.
@Serializable
sealed interface MeetingCreationDestinations {

    // Location chooser, seeded with the currently chosen location (if any).
    @Serializable
    data class Location(val meetingLocation: MeetingLocation?) : MeetingCreationDestinations

    // Guest selection, seeded with the guests already chosen.
    @Serializable
    data class Attendees(val currentGuests: List<SelectedGuestNavItem>) : MeetingCreationDestinations

    // The meeting form itself.
    @Serializable
    data object Form : MeetingCreationDestinations
}
