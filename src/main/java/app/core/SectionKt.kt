package app.core

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/** A section's title: a text shown as it is, or the key of a string resource. */
sealed class SectionTitle {
    data class Literal(val text: String) : SectionTitle()

    data class Resource(val text: String) : SectionTitle()
}

/** Section titles by their string keys. */
object ResourceKeys {
    fun get(key: String): SectionTitle = SectionTitle.Resource(key)
}

/** The title's text: a literal as it is, a resource key looked up in the current strings. */
@Composable
fun SectionTitle.resolve(): String =
    when (this) {
        is SectionTitle.Literal -> text
        is SectionTitle.Resource -> getResString(text)
    }

/** A section title's text, inset from the screen's edges by the given paddings. */
@Composable
fun SectionText(
    text: String,
    modifier: Modifier = Modifier,
    startPadding: Dp = AppTheme.spacing.horizontal,
    endPadding: Dp = AppTheme.spacing.horizontal,
    color: Color = AppTheme.colors.label,
) {
    Text(
        text = text,
        modifier = modifier.padding(start = startPadding, end = endPadding),
        style = AppTheme.typography.title,
        color = color,
    )
}

/** One list item holding a section: its title row (with an optional button at its end) above its content. */
public fun LazyListScope.addSection(
    title: SectionTitle,
    modifier: Modifier = Modifier,
    button: (@Composable () -> Unit)? = null,
    content: @Composable () -> Unit
) {
    // The key is the title's text, so titles with equal text in one list clash, as Compose rejects
    // duplicate item keys.
    item(title.key()) {
        Column(
            modifier =
            modifier
                .padding(
                    top = AppTheme.spacing.top
                )
        ) {
            Row(
                modifier =
                Modifier
                    .fillMaxWidth()
                    .padding(
                        horizontal = AppTheme.spacing.horizontal
                    ),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // weight(1f) gives the label the leftover width, pushing any button to the row's
                // end.
                SectionText(
                    text = title.resolve(),
                    modifier =
                    Modifier
                        .weight(1f),
                    0.dp,
                    0.dp,
                    color = AppTheme.colors.label
                )

                button?.invoke()
            }

            content()
        }
    }
}

/**
 * A Literal and a Resource with equal text yield equal keys.
 */
fun SectionTitle.key() =
    when (this) {
        is SectionTitle.Literal -> text
        is SectionTitle.Resource -> text
    }
