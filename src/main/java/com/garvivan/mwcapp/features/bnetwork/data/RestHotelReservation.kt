/*
 * Holds one hotel booking with every field nullable: stars, image, Long arrival and departure,
 * check-in and check-out strings, address, coordinates and status.
 */
package com.garvivan.mwcapp.features.bnetwork.data

data class RestHotelReservation(
    val id: String?,
    val name: String?,
    val stars: Int?,
    val image: String?,
    val arrivalDate: Long?,
    val departureDate: Long?,
    val checkIn: String?,
    val checkOut: String?,
    val address: String?,
    val latitude: Double?,
    val longitude: Double?,
    val status: String?
)
