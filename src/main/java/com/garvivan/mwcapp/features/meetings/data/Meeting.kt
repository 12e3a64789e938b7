/*
 * Holds one meeting's details and participants and derives a display title relative to the viewing
 * user. Meetings with two or fewer participants count as one-to-one and are titled with the other
 * person's name, or empty if there is none. Larger groups are titled with one name plus a count of
 * the rest.
 */
package com.garvivan.mwcapp.features.meetings.data

data class Meeting(
    val bonaEventId: Long,
    val modifiedDate: Long?,
    val id: Long,
    val body: String,
    val subject: String,
    val runningTimeFrom: Long,
    val runningTimeTo: Long,
    val locationName: String?,
    val responseStatus: MeetingResponseStatus,
    val read: Boolean?,
    val participants: List<MeetingParticipant>,
    val poiId: Long?,
    val reservation: MeetingReservation?,
) {
    fun buildName(currentUserId: String?): String {
        return if (!isGroup()) {
            getSingleOtherParticipant(currentUserId)?.name ?: ""
        } else {
            // An organizer sees the first non-current participant's name, others see the
            // organizer's. If no such person is found, the title falls back to "N participants".
            val creator = participants.find { it.role == MeetingParticipantRole.Organizer }
            if (creator?.userId == currentUserId) {
                participants.find { it.userId != currentUserId }?.let {
                    buildName(it.name, participants.size)
                } ?: "${participants.size} participants"
            } else {
                creator?.let {
                    buildName(it.name, participants.size)
                } ?: "${participants.size} participants"
            }
        }
    }

    /**
     * With 5 participants this gives "Name +3", since the named person and the viewer are left out
     * of the count.
     */
    private fun buildName(organizerName: String, totalParticipants: Int) =
        "$organizerName +${totalParticipants - 2}"

    fun getSingleOtherParticipant(currentUserId: String?) =
        participants.find { it.userId != currentUserId }

    fun isGroup() = participants.size > 2
}
