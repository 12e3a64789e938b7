/*
 * Holds one reservation: its id and status, nullable code and QR code strings, and a nullable Poi
 * with its coordinates.
 */
package com.garvivan.mwcapp.features.meetings.data

import com.garvivan.mwcapp.serveraccess.restobjects.entities.ReservationStatus

data class MeetingReservation(
    val id: Long,
    val status: ReservationStatus,
    val code: String?,
    val qrCode: String?,
    val poi: Poi?
) {
    data class Poi(
        val id: Long,
        val latitude: Double,
        val longitude: Double
    )
}
