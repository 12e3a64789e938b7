/*
 * Tells the callback the target page, then jumps the pager there without animation.
 */
package app.core

import androidx.compose.foundation.pager.PagerState

internal suspend fun scrollToPageLambda(
    callback: (Int) -> Unit,
    page: Int,
    state: PagerState
) {
    callback(page)
    state.scrollToPage(page)
}
