/*
 * Lists the four states a meeting reservation can be in.
 */
package com.garvivan.mwcapp.serveraccess.restobjects.entities

enum class ReservationStatus {
    Confirmed,
    Pending,
    Cancelled,
    Unavailable
}
