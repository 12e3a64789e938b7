/*
 * Lays out a screen title bar as one vertically centered row: an exit button, or a spacer when
 * there is none, then a middle slot that fills the remaining width and fades in and out, then
 * trailing content. A string overload passes a title through the same layout. Private previews
 * render rows of outlined icon buttons as sample trailing content.
 */
package app.core

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Adb
import androidx.compose.material.icons.outlined.DeleteOutline
import androidx.compose.material.icons.outlined.Image
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.tooling.preview.Preview
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.PersistentList
import kotlinx.collections.immutable.persistentListOf

@Composable
@Preview
private fun RowTitleBarIconsPreview() {
    // Both sample rows are drawn inside one theme, with the three-icon set first and the
    // single-icon set second.
    AppTheme {
        PreviewEndContent(icons = allOutlinedIcons())
        PreviewEndContent(icons = imageOutlinedIcons())
    }
}

private fun allOutlinedIcons(): PersistentList<ImageVector> =
    persistentListOf(
        Icons.Outlined.Image,
        Icons.Outlined.Adb,
        Icons.Outlined.DeleteOutline,
    )

private fun imageOutlinedIcons(): PersistentList<ImageVector> = persistentListOf(
    Icons.Outlined.Image,
)

@Composable
private fun PreviewEndContent(icons: ImmutableList<ImageVector>) {
    Row {
        // One button per icon in list order; an empty list yields an empty row.
        for (icon in icons) {
            IconButton(onClick = {}) {
                Icon(imageVector = icon, contentDescription = null)
            }
        }
    }
}

/** Fades [content] in and out as [visible] changes. */
@Composable
fun MyAnimatedVisibility(
    visible: Boolean,
    content: @Composable AnimatedVisibilityScope.() -> Unit,
) {
    AnimatedVisibility(
        visible = visible,
        enter = fadeIn(),
        exit = fadeOut(),
    ) {
        content()
    }
}

@Composable
fun RowTitleBar(
    exitNavigation: ExitNavigation,
    onExitNavigation: () -> Unit,
    modifier: Modifier = Modifier,
    content: @Composable () -> Unit = {},
    endContent: @Composable () -> Unit = {},
    paddings: TitleBarPaddings = TitleBarPaddings.default(),
    color: Color = AppTheme.colors.secondary,
    visible: Boolean = true,
) {
    // The minimum height keeps the bar's size even when the middle content is hidden or empty.
    Row(
        modifier = modifier
            .heightIn(min = AppTheme.spacing.xxl),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Without an exit button, the spacer plus the middle box's start padding add up to
        // spacing.xl, so titles line up with bars that have a button.
        if (exitNavigation != ExitNavigation.None) {
            Box(modifier = Modifier.padding(start = paddings.start)) {
                ExitScreenButton(
                    exitNavigation = exitNavigation,
                    onExitNavigation = onExitNavigation,
                    color = color,
                )
            }
        } else {
            // Keeps the content aligned as if an exit button were present
            sizedSpacer(
                width = AppTheme.spacing.xl - paddings.horizontalSpacing,
            )
        }

        // The weight gives this box all width left after the exit and end boxes, which pushes
        // endContent to the row's end.
        Box(modifier = Modifier.padding(horizontal = paddings.horizontalSpacing).weight(1f)) {
            // Only the middle slot reacts to visible; the exit button and endContent stay shown.
            MyAnimatedVisibility(visible = visible) {
                content()
            }
        }

        Box(modifier = Modifier.padding(end = paddings.end)) {
            endContent()
        }
    }
}

@Composable
fun RowTitleBar(
    title: String,
    exitNavigation: ExitNavigation,
    onExitNavigation: () -> Unit,
    modifier: Modifier = Modifier,
    endContent: @Composable () -> Unit = {},
    paddings: TitleBarPaddings = TitleBarPaddings.default(),
    color: Color = AppTheme.colors.secondary,
    maxLines: Int = Int.MAX_VALUE,
    visible: Boolean = true,
) {
    // The title becomes the middle content; the default maxLines of Int.MAX_VALUE places no
    // practical limit on wrapping.
    RowTitleBar(
        exitNavigation = exitNavigation,
        onExitNavigation = onExitNavigation,
        modifier = modifier,
        content = { ScreenTitle(title = title, maxLines = maxLines) },
        endContent = endContent,
        paddings = paddings,
        color = color,
        visible = visible,
    )
}
