/*
 * Converts server journey items into UI schedule models, turning color strings into packed Compose
 * color values and epoch-millisecond times into formatted hour strings. The caller supplies the
 * date formatter, the American-format flag that picks the date order, and an optional pass status
 * that only sessions use. Each item variant maps to its matching timed item, while informative
 * items become a plain info entry. Absent optional strings are replaced with empty strings so the
 * UI models receive non-null text.
 */
@file:JvmName("MyJourneyResponseKt")

package com.garvivan.mwcapp.serveraccess.restobjects

import androidx.compose.ui.graphics.Color
import androidx.core.graphics.toColorInt
import app.core.DateFormatStyle
import app.core.DateFormatter
import app.core.DateOrder
import app.core.PassStatus
import unnamed.DietaryAvailabilityUI
import java.util.Date

// Parses a color string such as "#RRGGBB" into a Compose color.
fun String.toColor(): Color {
    // toColorInt throws IllegalArgumentException when the string is not a recognised color, so a
    // malformed tagColor fails the whole conversion.
    return Color(this.toColorInt())
}

fun MyJourneyResponseItem.toUiModel(dateFormatManager: DateFormatter,
                                    isAmericanDateFormatEnabled: Boolean,
                                    sessionState: PassStatus?): unnamed.ScheduleItem {

    // The same date order is used both for the single time and for the session interval below.
    val dateOrder = if (isAmericanDateFormatEnabled) DateOrder.AMERICAN else DateOrder.EUROPEAN

    // time is read as milliseconds since the epoch; every variant, including Info, gets this hour
    // string.
    val formattedTime = dateFormatManager.formatDateWithOptions(
        DateFormatStyle.HOUR, dateOrder, Date(this.time),
        null, true
    )

    // Used as an expression with no else branch, so every item subtype needs a branch here.
    return when (this) {
        is MyJourneyResponseItem.Session -> {
            // A null sessionState falls back to RequestAccepted. The button url stays empty while
            // the server's location goes to locationName; missing strings become "".
            unnamed.ScheduleItem.TimedItem.Session(
                id,
                tagColor.toColor().value.toLong(),
                formattedTime,
                title,
                favourite,
                dateFormatManager.formatDateWithOptions(
                    DateFormatStyle.HOUR_INTERVAL,
                    dateOrder,
                    Date(startTime),
                    Date(endTime),
                    true
                ),
                startTime,
                endTime,
                "Details",
                "",
                locationId,
                location ?: "",
                locationUrl ?: "",
                preregisterButtonLiteralKey,
                preregisterStatusLiteralKey,
                sessionState ?: PassStatus.RequestAccepted,
            )


        }

        is MyJourneyResponseItem.Exhibitor -> {
            // standCode is passed on as the stand code; null becomes "".
            unnamed.ScheduleItem.TimedItem.Exhibitor(
                id,
                formattedTime,
                tagColor.toColor().value.toLong(),
                title,
                favourite,
                imageUrl ?: "",
                locationId,
                location ?: "",
                locationUrl ?: "",
                standCode ?: "",
            )
        }

        is MyJourneyResponseItem.Food -> {

            // Food takes no favourite flag; a null dietary list becomes empty, and each entry
            // keeps only its icon url and name.
            unnamed.ScheduleItem.TimedItem.Food(
                id,
                tagColor.toColor().value.toLong(),
                formattedTime,
                title,
                imageUrl ?: "",
                foodType,
                dietaryAvailabilities?.map { availability ->
                    DietaryAvailabilityUI(
                        availability.iconUrl,
                        availability.name,
                    )
                } ?: emptyList(),
                locationId,
                location ?: "",
                locationUrl ?: ""
            )
        }

        is MyJourneyResponseItem.Attendee -> {
            // The team-member flag is true whenever exhibitorId is present, whatever its value.
            unnamed.ScheduleItem.TimedItem.Attendee(
                id,
                tagColor.toColor().value.toLong(),
                formattedTime,
                title,
                favourite,
                userId,
                imageUrl ?: "",
                jobFunction ?: "",
                companyName ?: "",
                authorities.hasPremiumVisuals,
                exhibitorId != null,
            )
        }

        is MyJourneyResponseItem.Informative -> {
            // Info carries no id, tag color or location, and its text fields are passed without
            // empty-string fallbacks.
            unnamed.ScheduleItem.Info(
                formattedTime,
                title,
                description,
                buttonText,
                urlButton,
            )
        }
    }
}
