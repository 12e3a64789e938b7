/*
 * Separates the organizer, whose name titles group meetings for other viewers, from ordinary
 * participants.
 */
package com.garvivan.mwcapp.features.meetings.data

enum class MeetingParticipantRole {
    Organizer, Participant
}
