/*
 * Builds a BackgroundInfo from a nullable color source by taking its header image link and parsing
 * its header color string into a color int. It also maps each database emission for an event into
 * that form, so callers get a flow of header backgrounds.
 */
package app.core

import android.graphics.Color
import com.garvivan.mwcapp.features.upcomingEvents.BonaEventId
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * Convert entity to BackgroundInfo
 */
fun ColorInfoSource?.toColorInfo(): BackgroundInfo {
    return parseColorInfo(this)
}

/**
 * Parse color information from entity
 */
fun parseColorInfo(entity: ColorInfoSource?): BackgroundInfo {
    val imageUrl = entity?.headerBackgroundLink
    // A null source or a null color string leaves dominantColor null, while imageUrl stays as
    // given.
    val dominantColor = entity?.homeHeaderColor?.let { colorString ->
        Color.parseColor(colorString)
    }

    return BackgroundInfo(imageUrl, dominantColor)
}

/**
 * Observe BackgroundInfo for a specific event ID
 */
fun BonaEventId.observeColors(): Flow<BackgroundInfo> {
    return MainDatabaseHolder.instance.getDatabase().eventLookAndFeelDao().observeByBonaEventId(id)
        .map { entity ->
            (entity as ColorInfoSource?).toColorInfo()
        }
}
