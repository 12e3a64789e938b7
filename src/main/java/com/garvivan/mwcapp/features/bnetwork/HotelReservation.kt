package com.garvivan.mwcapp.features.bnetwork

import app.core.Coordinates
import kotlinx.serialization.Serializable

// Hotel reservation model
@Serializable
data class HotelReservation(
    val id: String,
    val name: String,
    val stars: Int,
    val imageUrl: String,
    val arrivalDate: Long,
    val departureDate: Long,
    val checkIn: String,
    val checkOut: String,
    val address: String,
    val location: Coordinates,
    val paymentStatus: String
)
