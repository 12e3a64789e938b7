/*
 * Holds a meeting's reservation; only id and status are non-nullable.
 */
package com.garvivan.mwcapp.serveraccess.restobjects.entities

data class RestMeetingReservation(
    val id: Long,
    val status: ReservationStatus,
    val code: String?,
    val qrCode: String?
)
