package app.core

import kotlinx.datetime.Instant
import kotlinx.datetime.LocalDate
import kotlinx.datetime.LocalDateTime
import kotlinx.datetime.toLocalDateTime

/** An epoch time in milliseconds as the date and time in the given zone. */
fun Long.toDateTime(timeZone: EventTimeZone): LocalDateTime =
    Instant.fromEpochMilliseconds(this).toLocalDateTime(timeZone)

/** The dates of these event days in the given zone (a day without its time has none). */
fun Iterable<EventDayRow>.toCalendarDates(timeZone: EventTimeZone): List<LocalDate> =
    mapNotNull { it.runningTime?.toDateTime(timeZone)?.date }
