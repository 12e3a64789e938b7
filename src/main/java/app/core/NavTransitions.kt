/*
 * Wraps Navigation 3's NavDisplay with one slide-and-fade animation. Forward, pop and
 * predictive-back transitions all call the same remembered lambda and differ only in slide
 * direction. By default it pops the last back-stack entry and gives each entry saveable state and
 * a ViewModel store.
 */
package app.core

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ContentTransform
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.slideOutHorizontally
import androidx.compose.animation.togetherWith
import androidx.compose.animation.core.CubicBezierEasing
import androidx.compose.animation.core.tween
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.IntOffset
import androidx.lifecycle.viewmodel.navigation3.rememberViewModelStoreNavEntryDecorator
import androidx.navigation3.runtime.NavEntry
import androidx.navigation3.runtime.NavEntryDecorator
import androidx.navigation3.runtime.rememberSaveableStateHolderNavEntryDecorator
import androidx.navigation3.ui.NavDisplay

@Composable
fun AppNavDisplay(
    backStack: List<Any>,
    onBack: () -> Unit = {
        if (backStack is MutableList<Any>) {
            // Only a mutable list is changed, so a read-only back stack ignores back.
            // removeLastOrNull does nothing on an empty stack.
            backStack.removeLastOrNull()
        }
    },
    entryDecorators: List<NavEntryDecorator<Any>> = listOf(
        rememberSaveableStateHolderNavEntryDecorator(),
        rememberViewModelStoreNavEntryDecorator(),
    ),
    entryProvider: (Any) -> NavEntry<Any>,
    modifier: Modifier = Modifier,
) {
    // Entering content waits 200 ms, equal to NavExitMs, so the outgoing screen finishes its exit
    // before the incoming one starts its 500 ms slide and fade; a transition lasts 700 ms in all.
    val enterSlide = tween<IntOffset>(durationMillis = NavTransitionMs, delayMillis = 200, easing = enterEasing)
    val enterFade = tween<Float>(durationMillis = NavTransitionMs, delayMillis = 200, easing = enterEasing)
    val exitSlide = tween<IntOffset>(durationMillis = NavExitMs, delayMillis = 0, easing = exitEasing)
    val exitFade = tween<Float>(durationMillis = NavExitMs, delayMillis = 0, easing = exitEasing)

    // Pops slide in the opposite direction
    val slideAndFade: (AnimatedContentTransitionScope<*>, Boolean) -> ContentTransform = remember {
        { _: AnimatedContentTransitionScope<*>, reverse: Boolean ->
            val dir = if (reverse) -1 else 1
            (slideInHorizontally(enterSlide) { it / NavSlideFraction * dir } + fadeIn(enterFade))
                .togetherWith(
                    slideOutHorizontally(exitSlide) { -it / NavSlideFraction * dir } + fadeOut(exitFade)
                )
        }
    }

    NavDisplay(
        backStack = backStack,
        onBack = onBack,
        entryDecorators = entryDecorators,
        entryProvider = entryProvider,
        modifier = modifier,
        transitionSpec = { forwardTransform(slideAndFade, this) },
        popTransitionSpec = { backwardTransform(slideAndFade, this) },
        predictivePopTransitionSpec = { _: Int -> backwardTransform(slideAndFade, this) },
    )
}

/**
 * Slide distance is the container width divided by this, using integer division. With 1080 px
 * going forward, the new screen starts 180 px to the right and the old one moves 180 px left;
 * reverse flips both signs.
 */
private const val NavSlideFraction = 6
private const val NavTransitionMs = 500
private const val NavExitMs = 200
private val enterEasing = CubicBezierEasing(0.05f, 0.7f, 0.1f, 1.0f)
private val exitEasing = CubicBezierEasing(0.3f, 0.0f, 0.8f, 0.15f)

/**
 * Serves ordinary pops and predictive back gestures alike, so both slide in the reverse direction.
 */
private fun backwardTransform(
    slideAndFade: (AnimatedContentTransitionScope<*>, Boolean) -> ContentTransform,
    scope: AnimatedContentTransitionScope<*>,
): ContentTransform = slideAndFade(scope, true)

private fun forwardTransform(
    slideAndFade: (AnimatedContentTransitionScope<*>, Boolean) -> ContentTransform,
    scope: AnimatedContentTransitionScope<*>,
): ContentTransform = slideAndFade(scope, false)
