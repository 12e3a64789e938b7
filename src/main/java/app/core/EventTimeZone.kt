package app.core

/**
 * The event's time zone (EventTimeZone.of(id) reads an IANA id such as "Europe/Madrid").
 */
typealias EventTimeZone = kotlinx.datetime.TimeZone
