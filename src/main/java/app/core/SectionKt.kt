package app.core

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

public fun LazyListScope.section(
    title: SectionTitle,
    modifier: Modifier = Modifier,
    trailing: (@Composable () -> Unit)? = null,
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
                // weight(1f) gives the label the leftover width, pushing any trailing content to
                // the row's end.
                LabelText(
                    text = StringResources.resolve(title),
                    modifier =
                    Modifier
                        .weight(1f),
                    0.dp,
                    0.dp,
                    color = AppTheme.colors.label
                )

                trailing?.invoke()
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
