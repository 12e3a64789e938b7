/*
 * Supplies the Android versions of the platform helpers: random UUID strings, wall-clock epoch
 * milliseconds, conversion between epoch milliseconds and UTC ISO-8601 text, and the platform tag.
 * Each format or parse call builds its own SimpleDateFormat.
 */
package com.quadarix.log

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.UUID

fun getUUID(): String {
    return UUID.randomUUID().toString()
}

fun getCurrentTimeMillis(): Long {
    return System.currentTimeMillis()
}

fun toISO8601String(timeInMillis: Long): String {
    val date = Date(timeInMillis)
    // Locale.US keeps the digits ASCII, and the quoted Z is only correct because the zone is set
    // to UTC on the next line.
    val sdf = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", java.util.Locale.US)
    sdf.timeZone = TimeZone.getTimeZone("UTC")
    return sdf.format(date)
}

/**
 * Tries the millisecond pattern first and then the whole-second pattern, returning null when
 * neither parses.
 */
fun fromISO8601String(isoString: String): Long? {
    var sdf = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US)
    sdf.timeZone = TimeZone.getTimeZone("UTC")
    try {
        val date = sdf.parse(isoString)
        return date?.time
    } catch (e: ParseException) {
        // Fall through
    }

    // Text with no fractional seconds fails the first pattern and is parsed here.
    sdf = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US)
    sdf.timeZone = TimeZone.getTimeZone("UTC")
    try {
        val date = sdf.parse(isoString)
        return date?.time
    } catch (e: ParseException) {
        // Fall through
    }

    return null
}

/**
 * Always reports Android on this platform.
 */
fun getPlatform(): Platform = Platform.Android
