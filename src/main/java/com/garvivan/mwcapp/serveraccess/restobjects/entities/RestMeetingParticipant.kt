/*
 * Describes one meeting participant with an optional minimal profile; every field is nullable.
 */
package com.garvivan.mwcapp.serveraccess.restobjects.entities

data class RestMeetingParticipant(
    val id: Long?,
    val userId: String?,
    val status: Int?,
    val pendingNotifications: Boolean?,
    val profileMinimal: RestProfileMinimal?,
    val role: String?,
)
