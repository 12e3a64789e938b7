package app.core

import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Stable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.unit.Dp
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/** How wide a carousel's pages are: the default share of the screen, a fixed width, or a share with a height ratio. */
sealed class CarouselStyle {
    object Default : CarouselStyle()

    data class FixedWidth(val width: Dp) : CarouselStyle()

    /** [widthFraction] of the default page width; the page's width is [aspectRatio] times its height. */
    data class Proportional(val widthFraction: Float, val aspectRatio: Float) : CarouselStyle()
}

/**
 * An endless carousel over [itemCount] items: the pager has many pages, each showing the item
 * [itemIndex] gives it, and opens in the middle so it scrolls both ways.
 */
@Stable
class CarouselState(
    val itemCount: Int,
    val pagerState: PagerState,
    private val scope: CoroutineScope,
) {
    val currentPage: Int get() = pagerState.currentPage

    /** The item shown on the current page. */
    val currentIndex: Int get() = itemIndex(currentPage)

    fun itemIndex(page: Int): Int = if (itemCount == 0) 0 else Math.floorMod(page, itemCount)

    /** Scrolls (animated) to the pager's page, within its bounds. */
    fun scrollToPage(page: Int) {
        val target = page.coerceIn(0, (pagerState.pageCount - 1).coerceAtLeast(0))
        scope.launch { pagerState.animateScrollToPage(target) }
    }

    /** Scrolls to the item [index] (unclamped: -1 is the last item, [itemCount] the first) next to the current one. */
    fun scrollTo(index: Int) = scrollToPage(currentPage + (index - currentIndex))

    companion object {
        /** Pages on each side of the first one, per item. */
        private const val ROUNDS = 500

        fun pageCount(itemCount: Int): Int = if (itemCount <= 1) itemCount else itemCount * ROUNDS * 2

        @Composable
        fun rememberState(itemCount: Int): CarouselState {
            val pagerState = rememberPagerState(
                initialPage = if (itemCount <= 1) 0 else itemCount * ROUNDS,
                pageCount = { pageCount(itemCount) },
            )
            val scope = rememberCoroutineScope()
            return remember(itemCount, pagerState, scope) { CarouselState(itemCount, pagerState, scope) }
        }
    }
}

@Composable
fun rememberCarouselState(itemCount: Int): CarouselState = CarouselState.rememberState(itemCount)
