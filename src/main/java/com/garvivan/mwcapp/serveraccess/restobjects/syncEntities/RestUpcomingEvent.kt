package com.garvivan.mwcapp.serveraccess.restobjects.syncEntities

/**
 * REST data that is mapped to the stored entity via toEntity().
 */
data class RestUpcomingEvent(
    val id: Long,
    val parentEventId: Long,
    val title: String?,
    val imageUrl: String?,
    val registrationUrl: String?,
    val location: String?,
    val date: String?,
    val showAgenda: Boolean?,
    val showExhibitors: Boolean?,
    val showSpeakers: Boolean?
)
