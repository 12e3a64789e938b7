@file:JvmName("RestUpcomingEventKt")

package com.garvivan.mwcapp.serveraccess.restobjects.syncEntities

import app.core.UpcomingEventEntity

// region Mappers.
// UpcomingEventEntity is Java: its constructor takes the values by position, in the order of its columns.
fun RestUpcomingEvent.toEntity(): UpcomingEventEntity = UpcomingEventEntity(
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
fun List<RestUpcomingEvent>.toEntity(): List<UpcomingEventEntity> = this.map { it.toEntity() }
// endregion
