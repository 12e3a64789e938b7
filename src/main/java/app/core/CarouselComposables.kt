/*
 * Renders a horizontally paged carousel whose page width comes from the available width and a
 * CarouselStyle. The current page is centered, and its neighbours fade and shrink as they move
 * away from it. AppCarousel measures its constraints, picks the page width, start padding and
 * vertical alignment, and gives each page a graphics-layer modifier built by pageLayerModifier.
 * The CarouselState drives both the pager and those layer effects, and it maps pages to items.
 * CarouselColoredItemContainer wraps item content in a themed rounded surface.
 */
package app.core

import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PageSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.TransformOrigin
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.semantics.CustomAccessibilityAction
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.customActions
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import androidx.compose.ui.util.lerp
import kotlin.math.absoluteValue
import kotlin.math.roundToInt

/**
 * Each page shows items[state.itemIndex(page)], so the state's mapping must stay within the bounds
 * of items or the lookup throws.
 */
@Composable
fun <T> AppCarousel(
    items: List<T>,
    itemUi: @Composable (T) -> Unit,
    modifier: Modifier = Modifier,
    state: CarouselState = CarouselState.rememberState(items.size),
    style: CarouselStyle = CarouselStyle.Default,
) {
    BoxWithConstraints(modifier = modifier) {
        // Default page width: 85% of the width left after the horizontal padding on both sides
        val horizontalPadding = AppTheme.dimensions.screenPadding.toPixels() * 2
        // For example, with maxWidth 400dp, screenPadding 16dp and density 1: (400 - 32) * 0.85 =
        // 312.8, which rounds to 313dp. The start padding is then (400 - 313) / 2 = 43.5dp.
        val defaultWidth = ((maxWidth.toPixels() - horizontalPadding) * DEFAULT_CAROUSEL_FRACTION)
            .roundToInt()
            .pixelsToDp()
        // pheight is the pager's fixed page width; Proportional scales the default width by
        // widthFraction.
        val pheight = when (style) {
            CarouselStyle.Default -> defaultWidth
            is CarouselStyle.FixedWidth -> style.width
            is CarouselStyle.Proportional -> defaultWidth * style.widthFraction
        }
        // Centers the current page horizontally
        val pspacing = (maxWidth - pheight) / 2
        // Default pages align to the top, which matches the top transform origin that
        // inactivePageModifier uses when scaling.
        val alignment = when (style) {
            CarouselStyle.Default -> Alignment.Top
            is CarouselStyle.FixedWidth, is CarouselStyle.Proportional -> Alignment.CenterVertically
        }

        val previousLabel = getResString("common.action.previous_item")
        val nextLabel = getResString("common.action.next_item")

        val pagerState = state.pagerState

        HorizontalPager(
            state = pagerState,
            modifier = Modifier
                .animateContentSize()
                .semantics {
                    // Each action scrolls one page relative to currentPage and returns true to
                    // report that it was handled.
                    customActions = listOf(
                        CustomAccessibilityAction(previousLabel) {
                            state.scrollToPage(state.currentPage - 1)
                            true
                        },
                        CustomAccessibilityAction(nextLabel) {
                            state.scrollToPage(state.currentPage + 1)
                            true
                        }
                    )
                },
            contentPadding = PaddingValues(start = pspacing),
            pageSize = PageSize.Fixed(pheight),
            pageSpacing = 0.dp,
            verticalAlignment = alignment
        ) { page ->
            val tr = when (style) {
                // Only the Proportional branch also fixes the page height, at width / aspectRatio;
                // 313dp with a ratio of 1.5 gives about 208.7dp.
                CarouselStyle.Default -> inactivePageModifier(
                    Modifier,
                    state,
                    page
                )
                is CarouselStyle.FixedWidth -> activePageModifier(
                    Modifier,
                    state,
                    page
                )
                is CarouselStyle.Proportional -> activePageModifier(
                    Modifier,
                    state,
                    page
                ).height(pheight / style.aspectRatio)
            }

            // Pages other than the current one are hidden from accessibility services
            val isInactive = page != state.currentPage

            // The semantics are cleared only when isInactive holds, so the current page keeps its
            // content's semantics.
            Box(
                modifier = tr.modifyIf(isInactive) { clearAndSetSemantics { } }
            ) {
                val getItemIndex = state.itemIndex(page)
                val item = items[getItemIndex]

                itemUi(item)
            }
        }
    }
}

@Composable
fun CarouselColoredItemContainer(
    modifier: Modifier = Modifier,
    content: @Composable () -> Unit
) {
    val containerModifier = modifier.fillMaxWidth()
    val containerColor = AppTheme.colors.containerColor
    val shape = RoundedCornerShape(AppTheme.dimensions.cornerRadius)

    Surface(
        modifier = containerModifier,
        shape = shape,
        color = containerColor
    ) {
        content()
    }
}

/**
 * This is the fraction of the padded width used as the default page width.
 */
private const val DEFAULT_CAROUSEL_FRACTION = 0.85

@Composable
internal fun Dp.toPixels(): Float = with(LocalDensity.current) { toPx() }

@Composable
internal fun Int.pixelsToDp(): Dp = with(LocalDensity.current) { toDp() }

/**
 * This variant scales around the page centre, whereas inactivePageModifier scales from the top
 * edge and shrinks less horizontally.
 */
fun activePageModifier(
    modifier: Modifier,
    state: CarouselState,
    i: Int
): Modifier =
    pageLayerModifier(modifier, state, i, true)

fun inactivePageModifier(
    modifier: Modifier,
    state: CarouselState,
    i: Int
): Modifier =
    pageLayerModifier(modifier, state, i, false)

// Fades and shrinks pages according to their distance from the current page
fun pageLayerModifier(
    modifier: Modifier,
    state: CarouselState,
    i: Int,
    isCenterItem: Boolean
): Modifier = modifier.graphicsLayer {
    val pagerState = state.pagerState
    // For example, currentPage 3, i = 4 and offset fraction 0.5 give -0.5. After clamping,
    // pageOffset is 0.5, so alpha is 0.85 and scaleY is 0.875.
    val offsetPage = pagerState.currentPage - i + pagerState.currentPageOffsetFraction
    // Clamping keeps pages more than one page away at the minimum alpha and scale.
    val remappedPage = offsetPage.coerceIn(-1f, 1f)
    val pageOffset = 1f - remappedPage.absoluteValue

    val alphaFraction = 0.7f
    val startScale = if (isCenterItem) 0.85f else 0.9f
    val startYScale = 0.75f
    val transFrac = if (isCenterItem) 0.5f else 0f

    // The graphicsLayer block reads pager state when the layer is drawn, so the effects follow
    // scrolling.
    alpha = lerp(alphaFraction, 1f, pageOffset)
    scaleX = lerp(startScale, 1f, pageOffset)
    scaleY = lerp(startYScale, 1f, pageOffset)
    transformOrigin = TransformOrigin(0.5f, transFrac)
}
