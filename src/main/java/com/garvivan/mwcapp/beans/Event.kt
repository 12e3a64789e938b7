/*
 * Pairs an event's numeric id with its display name.
 */
package com.garvivan.mwcapp.beans

data class Event(
    val id: Long,
    val name: String,
)
