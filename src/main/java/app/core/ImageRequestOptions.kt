package app.core

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Dp

/** The clip AppImage gives its picture: none, a circle, rounded corners or a given shape. */
sealed class ImageRequestOptions {
    object NoShape : ImageRequestOptions()
    object CircleShape : ImageRequestOptions()
    data class PlaceholderOptions(val radius: Dp) : ImageRequestOptions()
    data class CustomShape(val shape: Shape) : ImageRequestOptions()
}

/** The shimmer shown while an image loads: for a light or a dark background, or none. */
enum class ShimmerStyle { ShimmerLightTheme, ShimmerDarkTheme, NoShimmer }

/** The loading shimmer over [modifier] while [isLoading]; the light gradient on a dark background. */
@Composable
fun processLoadingState(modifier: Modifier, isLoading: Boolean, isDark: Boolean): Modifier =
    modifier.shimmerPlaceholder(isLoading, isDark)
