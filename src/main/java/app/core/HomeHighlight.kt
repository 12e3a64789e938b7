package app.core

import android.graphics.Color
import android.net.Uri

/**
 * One card of the home tab's highlights carousel, from a stored highlight of the event: its image,
 * its text on a band of textBackgroundColor (an ARGB colour), and what a click opens
 * (launchableAction). code names the highlight in the analytics events.
 */
data class HomeHighlight(
    val id: Long,
    val code: String,
    val title: String,
    val description: String,
    val backgroundImage: String,
    val textBackgroundColor: Int,
    val launchableAction: NavEvent,
) {
    companion object {
        /** The app's own deep links (mwcaction:) open its screens; any other link opens outside the app. */
        private const val APP_SCHEME = "mwcaction"

        fun fromEntity(entity: HighlightEntity): HomeHighlight = HomeHighlight(
            id = entity.id,
            code = entity.code.orEmpty(),
            title = entity.title.orEmpty(),
            description = entity.description.orEmpty(),
            backgroundImage = entity.backgroundImage.orEmpty(),
            textBackgroundColor = parseColor(entity.textBackgroundColor),
            launchableAction = actionFor(entity.linkUrl.orEmpty()),
        )

        private fun actionFor(link: String): NavEvent {
            val uri = Uri.parse(link)
            return if (uri.scheme == APP_SCHEME) NavEvent.NavScreenEvent(Destination.OpenUri(uri))
            else NavEvent.IntentEvent(IntentAction.UrlAction(link))
        }

        /** A missing or unreadable colour gives a transparent band. */
        private fun parseColor(hex: String?): Int =
            if (hex.isNullOrBlank()) Color.TRANSPARENT
            else runCatching { Color.parseColor(hex) }.getOrDefault(Color.TRANSPARENT)
    }
}
