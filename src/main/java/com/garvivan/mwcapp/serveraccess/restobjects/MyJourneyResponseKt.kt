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
    // toColorInt throws IllegalArgumentException on an unparseable string, so one bad tagColor
    // fails the whole mapping.
    return Color(this.toColorInt())
}

/**
 * The when below has no else, so every new MyJourneyResponseItem subtype needs its own branch or
 * this stops compiling.
 */
fun MyJourneyResponseItem.toUiModel(dateFormatManager: DateFormatter,
                                    isAmericanDateFormatEnabled: Boolean,
                                    sessionState: PassStatus?): unnamed.ScheduleItem {

    // The flag only switches the date order; both orders use the same styles.
    val dateOrder = if (isAmericanDateFormatEnabled) DateOrder.AMERICAN else DateOrder.EUROPEAN

    // Formatted once from time and reused as the label in every branch, Informative included.
    val formattedTime = dateFormatManager.formatDateWithOptions(
        DateFormatStyle.HOUR, dateOrder, Date(this.time),
        null, true
    )

    return when (this) {
        is MyJourneyResponseItem.Session -> {
            // A null sessionState falls back to RequestAccepted. location stays empty while the
            // server value goes to locationName; missing strings become "".
            unnamed.ScheduleItem.TimedItem.Session2(
                id = id,
                tagColor = tagColor.toColor(),
                time = formattedTime,
                title = title,
                isFavorite = favourite,
                interval = dateFormatManager.formatDateWithOptions(
                    DateFormatStyle.HOUR_INTERVAL,
                    dateOrder,
                    Date(startTime),
                    Date(endTime),
                    true
                ),
                startTime = startTime,
                endTime = endTime,
                eventDetailsButtonText = "Details",
                location = "",
                locationId = locationId,
                locationName = location ?: "",
                locationUrl = locationUrl ?: "",
                preregisterButtonIconUrl = preregisterButtonLiteralKey,
                preregisterStatusIconUrl = preregisterStatusLiteralKey,
              sessionState = sessionState ?: PassStatus.RequestAccepted,
            )


        }

        is MyJourneyResponseItem.Exhibitor -> {
            // standCode is passed on as roomCode; null becomes "".
            unnamed.ScheduleItem.TimedItem.Exhibitor2(
                id = id,
                time = formattedTime,
                tagColor = tagColor.toColor(),
                title = title,
                isFavorite = favourite,
                imageUrl = imageUrl ?: "",
                locationId = locationId,
                locationName = location ?: "",
                locationUrl = locationUrl ?: "",
                roomCode = standCode ?: "",

                )
        }

        is MyJourneyResponseItem.Food -> {

            // Food carries no favourite flag, and a null dietary list becomes an empty list.
            unnamed.ScheduleItem.TimedItem.Food(
                id = id,
                tagColor = tagColor.toColor(),
                time = formattedTime,
                title = title,
                iconUrl =  imageUrl ?: "",
                iconPlaceholder = foodType,
                dietaryAvailabilities = dietaryAvailabilities?.map { availability ->
                    DietaryAvailabilityUI(
                        backgroundUrl = availability.iconUrl,
                        name = availability.name,
                    )
                } ?: emptyList(),
                locationId = locationId,
                locationName = location ?: "",
                locationUrl = locationUrl ?: ""
            )
        }

        is MyJourneyResponseItem.Attendee -> {
            // isExhibitor is true whenever exhibitorId is present, whatever its value.
            unnamed.ScheduleItem.TimedItem.Attendee2(
                id = id,
                tagColor = tagColor.toColor(),
                time = formattedTime,
                title = title,
                isFavorite = favourite,
                userId = userId,
                imageUrl = imageUrl ?: "",
                jobFunction = jobFunction ?: "",
                companyName = companyName ?: "",
                isPremium = authorities.hasPremiumVisuals,
                isExhibitor = exhibitorId != null,
            )
        }

        is MyJourneyResponseItem.Informative -> {
            // Info takes no id, tag color or location, only time and the button texts.
            unnamed.ScheduleItem.Info(
                time = formattedTime,
                title = title,
                description = description,
                actionButtonLabel = buttonText,
                actionButtonUrl = urlButton,
            )
        }
    }
}
