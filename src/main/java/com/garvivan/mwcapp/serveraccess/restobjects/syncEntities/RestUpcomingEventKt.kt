@file:JvmName("RestUpcomingEventKt")

package com.garvivan.mwcapp.serveraccess.restobjects.syncEntities

import app.core.UpcomingEvent2

// region Mappers.
// UpcomingEvent2 is Java: its constructor takes the values by position, in the order of its columns.
fun RestUpcomingEvent.toEntity(): UpcomingEvent2 = UpcomingEvent2(
    id,
    parentEventId,
    title,
    imageUrl,
    registrationUrl,
    location,
    date,
    showAgenda ?: false,
    showExhibitors ?: false,
    showSpeakers ?: false
)

/**
 * Keeps the input order, and an empty list maps to an empty list. Missing show flags become false.
 */
fun List<RestUpcomingEvent>.toEntity(): List<UpcomingEvent2> = this.map { it.toEntity() }
// endregion
