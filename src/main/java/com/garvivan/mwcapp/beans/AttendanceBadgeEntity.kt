/*
 * Holds one attendance badge record with its dates, name and image, and derives a typed event
 * category from the raw eventType text.
 */
package com.garvivan.mwcapp.beans

data class AttendanceBadgeEntity(
    val cityId: Int,
    val createdDate: Long,
    val endDate: Long,
    val eventDates: String,
    val eventName: String,
    val eventType: String,
    val id: Int,
    val imageUrl: String,
    val modifiedDate: Long,
    val registrationEventId: String,
    val startDate: Long,
) {
    /**
     * Case is ignored, so "m360" gives M360 and any other text gives UNKNOWN; the value is
     * recomputed on every read.
     */
    val badgeEventType: BadgeEventType
        get() = when {
            eventType.equals("MWC", ignoreCase = true) -> BadgeEventType.MWC
            eventType.equals("M360", ignoreCase = true) -> BadgeEventType.M360
            else -> BadgeEventType.UNKNOWN
        }
}
