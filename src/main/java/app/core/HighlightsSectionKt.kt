/*
 * Renders a highlights carousel as a single LazyList item. Each highlight is a rounded card that
 * stacks a cropped background image, a darkening gradient and a tinted text panel anchored at the
 * bottom. Taps and the first time a card is seen are reported, unchanged, through the two
 * callbacks passed in from addHighlightsSection.
 */
package app.core

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.lerp
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onFirstVisible
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

@Composable
private fun renderHighlightsSection(
    highlights: EventList<HomeHighlight>,
    onHighlightClick: (HomeHighlight) -> Unit,
    onHighlightShown: (HomeHighlight) -> Unit,
) = carouselSection(
    title = getResString("home.highlights.title"),
    items = highlights,
    itemContent = { item -> renderHighlightItem(item, onHighlightClick, onHighlightShown) },
    style = CarouselStyle.Proportional(widthFraction = .75f, aspectRatio = 1f / .71f),
)

/**
 * Modifier order matters here. The clip comes before clickable, so the press indication stays
 * inside the rounded corners.
 */
@Composable
private fun renderHighlightItem(
    item: HomeHighlight,
    onHighlightClick: (HomeHighlight) -> Unit,
    onHighlightShown: (HomeHighlight) -> Unit,
) = Box(
    modifier = Modifier
        .fillMaxSize()
        .clip(shape = RoundedCornerShape(AppTheme.cornerRadius.highlightItem))
        .clickable { invokeHighlightClick(onHighlightClick, item) }
        .onFirstVisible { invokeHighlightShown(onHighlightShown, item) },
    contentAlignment = Alignment.TopStart,
) {
    // Box draws its children in order, so the image sits at the bottom of the stack and the text
    // panel sits on top.
    AppUrlImage(
        url = item.backgroundImage,
        contentDescription = null,
        modifier = Modifier.fillMaxSize(),
        contentScale = ContentScale.Crop,
    )
    renderImageGradientOverlay()
    // The item's textBackgroundColor is turned into a Color here and tints only the text panel,
    // not the whole card.
    renderTextBackground(Color(item.textBackgroundColor)) {
        renderHighlightText(item)
    }
}

private fun invokeHighlightClick(
    onHighlightClick: (HomeHighlight) -> Unit,
    be: HomeHighlight,
) = onHighlightClick.invoke(be)

private fun invokeHighlightShown(
    onHighlightShown: (HomeHighlight) -> Unit,
    be: HomeHighlight,
) = onHighlightShown.invoke(be)

@Composable
private fun ColumnScope.renderHighlightText(item: HomeHighlight) {
    Text(
        text = item.title,
        color = AppTheme.palette.textOnAccent,
        style = AppTheme.typography.title
            .copy(fontSize = 16.sp),
    )
    sizedSpacer(height = 4.dp)

    Text(
        text = item.description,
        color = AppTheme.palette.textOnAccent,
        style = AppTheme.typography.body
            .copy(lineHeight = 22.sp),
    )
}

@Composable
private fun renderImageGradientOverlay() = Box(
    modifier = Modifier
        .fillMaxSize()
        .background(
            brush = Brush.verticalGradient(
                listOf(
                    Color.Transparent,
                    Color.Black.copy(alpha = .2f)
                )
            )
        )
)

@Composable
private fun BoxScope.renderTextBackground(
    color: Color,
    content: @Composable ColumnScope.() -> Unit,
) = Column(
    modifier = Modifier
        .fillMaxWidth()
        .padding(12.dp)
        .background(
            brush = createTextBackgroundGradient(color),
            shape = RoundedCornerShape(6.dp)
        )
        .padding(horizontal = 12.dp, vertical = 16.dp)
        .align(Alignment.BottomCenter),
    verticalArrangement = Arrangement.Top,
    horizontalAlignment = Alignment.Start,
    content = content,
)

@Composable
internal fun createTextBackgroundGradient(color: Color) = Brush.verticalGradient(
    listOf(
        color.copy(alpha = .8f),
        lerp(
            start = color,
            stop = Color.Black,
            fraction = .6f
        ).copy(alpha = .8f),
    ),
)

internal fun LazyListScope.addHighlightsSection(
    highlights: EventList<HomeHighlight>,
    onHighlightClick: (HomeHighlight) -> Unit,
    onHighlightShown: (HomeHighlight) -> Unit,
) = item(key = "Highlights Section") {
    renderHighlightsSection(highlights, onHighlightClick, onHighlightShown)
}
