/*
 * Composables that show an image from a drawable resource or a URL through Coil's AsyncImage, clip
 * it to a chosen shape and pass the loading state to processLoadingState for a shimmer.
 * AppUrlImage wraps AppImage and picks the placeholder drawable for light or dark backgrounds. Two
 * remembered flags, reset whenever the image source changes, track loading and whether the image
 * is shown at all.
 */
package app.core

import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import coil3.compose.AsyncImage
import com.garvivan.mwcapp.R

/**
 * The placeholder is used only as Coil's error painter, not as the in-flight placeholder.
 */
@Composable
fun AppImage(
    image: AppImageSource,
    contentDescription: String?,
    modifier: Modifier = Modifier,
    shape: ImageRequestOptions = ImageRequestOptions.NoShape,
    placeholder: Painter? = painterResource(R.drawable.ic_placeholder_nopic),
    contentScale: ContentScale = ContentScale.Fit,
    shimmerStyle: ShimmerStyle? = ShimmerStyle.ShimmerLightTheme
) {
    val isLoading = remember(image) { mutableStateOf(false) }
    // Starts true; onError clears it only when placeholder is null, which drops AsyncImage from
    // composition until a new image value resets the flag.
    val imageIfAny = remember(image) { mutableStateOf(true) }

    val clipShape = when (shape) {
        ImageRequestOptions.CircleShape -> Modifier.clip(CircleShape)
        ImageRequestOptions.NoShape -> Modifier
        is ImageRequestOptions.PlaceholderOptions -> Modifier.clip(RoundedCornerShape(shape.radius))
        is ImageRequestOptions.CustomShape -> Modifier.clip(shape.shape)
    }

    // Either a resource id or a URL string becomes the Coil model; the second UrlSource argument
    // is not read here.
    val imageModel = when (image) {
        is AppImageSource.ResourceSource -> {
            image.resourceId
        }

        is AppImageSource.UrlSource -> {
            image.url
        }
    }

    if (imageIfAny.value) {
        // A null shimmerStyle differs from NoShimmer, so it still shimmers while loading, and
        // isDark stays false, giving the light variant.
        val setIsLoading = shimmerStyle != ShimmerStyle.NoShimmer && isLoading.value
        val isDark = shimmerStyle == ShimmerStyle.ShimmerDarkTheme
        val loadingModifier = modifier.let { oldModifier ->
            val clipped = oldModifier.then(clipShape)
            processLoadingState(clipped, setIsLoading, isDark)
        }
        AsyncImage(
            model = imageModel,
            contentDescription = contentDescription,
            modifier = loadingModifier,
            error = placeholder,
            onLoading = {
                isLoading.value = true
            },
            onSuccess = {
                isLoading.value = false
            },
            onError = {
                isLoading.value = false
                imageIfAny.value = placeholder != null // without an error painter there is nothing to show, so hide the image
            },
            contentScale = contentScale
        )
    }
}

@Composable
fun AppUrlImage(
    url: String,
    contentDescription: String?,
    modifier: Modifier = Modifier,
    shape: ImageRequestOptions = ImageRequestOptions.NoShape,
    lightOnDarkTheme: Boolean = false,
    contentScale: ContentScale = ContentScale.Fit,
    shimmerStyle: ShimmerStyle? = ShimmerStyle.ShimmerLightTheme
) {
    // Because a placeholder is always passed, a failed URL shows the drawable instead of hiding
    // the image.
    AppImage(
        AppImageSource.UrlSource(url, true),
        contentDescription,
        modifier,
        shape,
        painterResource(if (lightOnDarkTheme) R.drawable.ic_placeholder_nopic_ondark else R.drawable.ic_placeholder_nopic),
        contentScale,
        shimmerStyle
    )
}
