/*
 * Pairs a nullable has-reservation flag with the optional hotel booking details.
 */
package com.garvivan.mwcapp.features.bnetwork.data

data class RestReservationData(
    val hasReservation: Boolean?,
    val hotelReservation: RestHotelReservation?
)
