/*
 * Small composables that a session row is built from, each styled from AppTheme. The caller lays
 * them out and passes a Modifier for placement. They take ready-made strings, so the time and
 * track text are formatted before these are called.
 */
package app.core

import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

/** The parts of a session row: its picture, time, title, track and the icon of its location. */
object SessionInfoRows {
    /**
     * Fixed square size of the thumbnail; image() appends it after the caller's modifier chain.
     */
    private val imageSize = 64.dp

    @Composable
    fun image(url: String, modifier: Modifier = Modifier) {
        // A null content description marks the picture as decorative for accessibility services;
        // the placeholder shape takes the theme's corner radius.
        AppUrlImage(
            url = url,
            contentDescription = null,
            modifier = modifier.size(imageSize),
            shape = ImageRequestOptions.PlaceholderOptions(AppTheme.shapes.imageCornerRadius),
        )
    }

    @Composable
    fun timeInterval(text: String, modifier: Modifier = Modifier) {
        // Limited to one line; no overflow is given, so longer text is clipped rather than ended
        // with an ellipsis.
        Text(
            text = text,
            modifier = modifier,
            style = AppTheme.typography.caption,
            color = AppTheme.colors.secondaryText,
            maxLines = 1,
        )
    }

    @Composable
    fun title(text: String, modifier: Modifier = Modifier) {
        // At most two lines, ending in an ellipsis when the text is cut.
        Text(
            text = text,
            modifier = modifier,
            style = AppTheme.typography.title,
            color = AppTheme.colors.textPrimary,
            maxLines = 2,
            overflow = TextOverflow.Ellipsis,
        )
    }

    /** Nothing is shown for a session without a track. */
    @Composable
    fun track(text: String, modifier: Modifier = Modifier) {
        // A blank string, empty or only whitespace, emits nothing, so the row keeps no space for a
        // track.
        if (text.isNotBlank()) {
            Text(
                text = text,
                modifier = modifier,
                style = AppTheme.typography.caption,
                color = AppTheme.colors.primary,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
            )
        }
    }

    @Composable
    fun locationIcon(url: String, modifier: Modifier = Modifier) {
        // The icon is loaded from the given url and is decorative, with no content description.
        RemoteIcon(url = url, contentDescription = null, modifier = modifier)
    }
}
