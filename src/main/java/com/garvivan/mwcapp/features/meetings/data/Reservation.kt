/*
 * Holds a reservation's poiId, slot and eventDayId; equality compares all three fields.
 */
package com.garvivan.mwcapp.features.meetings.data

data class Reservation(val poiId: Long, val slot: String, val eventDayId: Long)
