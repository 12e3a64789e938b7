/*
 * Builds the header-over-content layouts for detail screens: a title bar drawn in a given content
 * color, and two scaffolds that put a title bar above caller content in a Column. The colored
 * scaffold paints a background color and an optional image behind its title bar. The white
 * scaffold uses the theme background color. Both scaffolds handle the top system-bar inset in the
 * header area and then pass only the bottom system-bar inset to content as PaddingValues, so the
 * content pads itself.
 */
package app.core

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.WindowInsetsSides
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.consumeWindowInsets
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.only
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBars
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import coil3.compose.AsyncImage

/**
 * Makes color the LocalContentColor, together with the value from provideOnDarkRipple(), for
 * everything inside, and also passes color straight to RowTitleBar.
 */
@Composable
public fun ColoredBarRowTitleBar(
    color: Color,
    title: String,
    exitNavigation: ExitNavigation,
    onExitNavigation: () -> Unit,
    modifier: Modifier = Modifier,
    leadingContent: @Composable () -> Unit = {},
    paddings: TitleBarPaddings = TitleBarPaddings.default(),
    maxLines: Int = Int.MAX_VALUE,
    enabled: Boolean = true,
    endContent: @Composable () -> Unit = {},
): Unit = CompositionLocalProvider(
    LocalContentColor provides color,
    provideOnDarkRipple(),
) {
    RowTitleBar(
        title = title,
        exitNavigation = exitNavigation,
        onExitNavigation = onExitNavigation,
        modifier = modifier,
        paddings = paddings,
        color = color,
        maxLines = maxLines,
        endContent = endContent,
    )
}

@Composable
public fun ColoredTopBarScaffold(
    title: String,
    uiParams: ColoredTopBarUiParams,
    exitNavigation: ExitNavigation,
    onExitNavigation: () -> Unit,
    modifier: Modifier = Modifier,
    leadingContent: @Composable () -> Unit = {},
    endContent: @Composable () -> Unit = {},
    content: @Composable (PaddingValues) -> Unit,
): Unit {
    val systemBarsInsets = WindowInsets.systemBars
    val topInsets = systemBarsInsets.only(WindowInsetsSides.Top)
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Box(
            modifier = Modifier.fillMaxWidth()
                .wrapContentHeight(),
            contentAlignment = Alignment.TopStart,
        ) {

            // The raw backgroundInfo color is wrapped with the Color constructor. If
            // backgroundInfo or its color is null, defaultBackgroundColor is used.
            val backgroundColor = uiParams.backgroundInfo
                ?.color
                ?.let(::Color)
                ?: uiParams.defaultBackgroundColor

            // Children with matchParentSize do not count toward the Box's size, so the title bar
            // alone sets the header height. The background surface and the image are then
            // stretched to it; the image is scaled to the width and anchored at the top.
            Surface(
                modifier = Modifier.matchParentSize(),
                color = backgroundColor,
                content = {
                    // The image is always composed; a missing URL becomes an empty one
                    AsyncImage(
                        model = uiParams.backgroundInfo?.url ?: "",
                        contentDescription = null,
                        modifier = Modifier.matchParentSize(),
                        contentScale = ContentScale.FillWidth,
                        alignment = Alignment.TopCenter,
                    )
                }
            )

            // The top inset becomes padding on the title bar only, so the background still reaches
            // under the status bar. Consuming that inset keeps descendants from padding for it a
            // second time.
            ColoredBarRowTitleBar(
                color = uiParams.titleBarColor,
                title = title,
                onExitNavigation = onExitNavigation,
                exitNavigation = exitNavigation,
                modifier = Modifier.padding(topInsets.asPaddingValues())
                    .consumeWindowInsets(topInsets),
                leadingContent = leadingContent,
                endContent = endContent,
            )
        }
        // Content receives just the bottom system-bar inset because the header has already handled
        // the top one.
        content(systemBarsInsets.only(WindowInsetsSides.Bottom).asPaddingValues())
    }
}

@Composable
public fun WhiteTopBarScaffold(
    title: String,
    exitNavigation: ExitNavigation,
    onExitNavigation: () -> Unit,
    modifier: Modifier = Modifier,
    leadingContent: @Composable () -> Unit = {},
    content: @Composable (PaddingValues) -> Unit,
): Unit {
    val systemBarsInset = WindowInsets.systemBars
    val topInset = systemBarsInset.only(WindowInsetsSides.Top)
    // The background comes before the padding in the modifier chain, so the theme color also fills
    // the strip under the status bar. Swapping the two would leave that strip unpainted.
    Column(
        modifier = modifier.background(color = AppTheme.colors.background)
            .padding(topInset.asPaddingValues())
            .consumeWindowInsets(topInset),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // Only title and navigation are given, so RowTitleBar's own defaults apply to everything
        // else.
        RowTitleBar(
            title = title,
            exitNavigation = exitNavigation,
            onExitNavigation = onExitNavigation,
        )
        // As in the colored scaffold, content has to apply the bottom inset it is handed itself.
        content(systemBarsInset.only(WindowInsetsSides.Bottom).asPaddingValues())
    }
}
