package app.core

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.WindowInsetsSides
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.only
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBars
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.QrCode
import androidx.compose.material3.FloatingActionButton
import androidx.compose.material3.Icon
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import coil3.compose.AsyncImage

/**
 * The sliding card scaffold's look: its top bar's (background, colours, paddings) and how far the
 * header's background reaches under the card's top. SlidingCardScaffoldParams.java is this
 * class's decompiled form.
 */
data class SlidingCardScaffoldParams(
    val topBarParams: ColoredTopBarUiParams,
    val cardAndTopbarOverlap: Dp,
)

/** SlidingCardScaffold's defaults (SlidingCardScaffoldDefaults.java is this object's decompiled form). */
object SlidingCardScaffoldDefaults {
    /** How far the header's background reaches under the card, by default. */
    val CardOffset: Dp = 24.dp

    /** The colored top bar's defaults over [backgroundInfo], with the card overlapping it by [cardOffset]. */
    @Composable
    fun uiParams(backgroundInfo: BackgroundInfo?, cardOffset: Dp = CardOffset): SlidingCardScaffoldParams =
        SlidingCardScaffoldParams(ColoredTopBarScaffoldDefaults.defaults.uiParams(backgroundInfo), cardOffset)
}

/**
 * A screen with a colored header (the event's background image over its colour, the title bar and
 * an expanded part below it) and a card holding [content] that covers the bottom of the header.
 * The expanded part folds away once [rememberLazyListState]'s list is scrolled off its first
 * item. With [clickable] an OnClick, a floating button (the digital badge) sits at the bottom end.
 * With [drawSystemBarsBehindContent] the header's background reaches under the status bar, else
 * the whole screen sits below it. [content] gets the bottom system-bar inset (and room for the
 * floating button) as its padding.
 */
@Composable
fun SlidingCardScaffold(
    title: @Composable () -> Unit,
    uiParams: SlidingCardScaffoldParams,
    exitNavigation: ExitNavigation,
    onExit: () -> Unit,
    modifier: Modifier = Modifier,
    topBarEndContent: @Composable () -> Unit = {},
    expandedContent: @Composable () -> Unit = {},
    rememberLazyListState: LazyListState = rememberLazyListState(),
    clickable: ClickAction = ClickAction.None,
    drawSystemBarsBehindContent: Boolean = false,
    content: @Composable (PaddingValues) -> Unit,
) {
    val topBarParams = uiParams.topBarParams
    val systemBars = WindowInsets.systemBars
    val topInsets = systemBars.only(WindowInsetsSides.Top)
    val expanded by remember(rememberLazyListState) {
        derivedStateOf {
            rememberLazyListState.firstVisibleItemIndex == 0 && rememberLazyListState.firstVisibleItemScrollOffset == 0
        }
    }
    var headerHeight by remember { mutableIntStateOf(0) }
    val density = LocalDensity.current

    Box(
        modifier = modifier
            .fillMaxSize()
            .modifyIf(!drawSystemBarsBehindContent) { windowInsetsPadding(topInsets) },
    ) {
        // The header's background: the event's colour (or the default) with its image on top,
        // as high as the header plus the part the card covers.
        val backgroundColor = topBarParams.backgroundInfo?.color?.let(::Color) ?: topBarParams.defaultBackgroundColor
        Surface(
            modifier = Modifier
                .fillMaxWidth()
                .height(with(density) { headerHeight.toDp() } + uiParams.cardAndTopbarOverlap),
            color = backgroundColor,
        ) {
            AsyncImage(
                model = topBarParams.backgroundInfo?.url ?: "",
                contentDescription = null,
                modifier = Modifier.fillMaxSize(),
                contentScale = ContentScale.Crop,
                alignment = Alignment.TopCenter,
            )
        }
        Column(modifier = Modifier.fillMaxSize()) {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .onSizeChanged { headerHeight = it.height }
                    .modifyIf(drawSystemBarsBehindContent) { padding(topInsets.asPaddingValues()) },
            ) {
                CompositionLocalProvider(LocalContentColor provides topBarParams.titleBarColor) {
                    RowTitleBar(
                        exitNavigation = exitNavigation,
                        onExitNavigation = onExit,
                        content = title,
                        endContent = topBarEndContent,
                        paddings = topBarParams.paddings,
                        color = topBarParams.titleBarColor,
                    )
                    AnimatedVisibility(visible = expanded) {
                        expandedContent()
                    }
                }
            }
            Box(modifier = Modifier.weight(1f)) {
                val bottom = systemBars.only(WindowInsetsSides.Bottom).asPaddingValues().calculateBottomPadding()
                val fabRoom = if (clickable is ClickAction.OnClick) FabSize + FabMargin else 0.dp
                content(PaddingValues(bottom = bottom + fabRoom))
            }
        }
        if (clickable is ClickAction.OnClick) {
            FloatingActionButton(
                onClick = clickable.onClick,
                modifier = Modifier
                    .align(Alignment.BottomEnd)
                    .padding(systemBars.only(WindowInsetsSides.Bottom).asPaddingValues())
                    .padding(FabMargin),
            ) {
                Icon(Icons.Outlined.QrCode, contentDescription = getResString("digital_badge.profile.title"))
            }
        }
    }
}

private val FabSize = 56.dp
private val FabMargin = 16.dp
