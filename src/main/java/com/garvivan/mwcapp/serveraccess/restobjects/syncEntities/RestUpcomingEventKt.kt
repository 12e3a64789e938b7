@file:JvmName("RestUpcomingEventKt")

package com.garvivan.mwcapp.serveraccess.restobjects.syncEntities

import app.core.UpcomingEvent2

// region Mappers.
fun RestUpcomingEvent.toEntity(): UpcomingEvent2 = UpcomingEvent2(
    id = id,
    parentEventId = parentEventId,
    title = title,
    imageUrl = imageUrl,
    registrationUrl = registrationUrl,
    location = location,
    date = date,
    showAgenda = showAgenda ?: false,
    showExhibitors = showExhibitors ?: false,
    showSpeakers = showSpeakers ?: false
)

/**
 * Keeps the input order, and an empty list maps to an empty list. Missing show flags become false.
 */
fun List<RestUpcomingEvent>.toEntity(): List<UpcomingEvent2> = this.map { it.toEntity() }
// endregion
