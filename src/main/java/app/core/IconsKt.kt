/*
 * Draws an IconSource in Compose, choosing how to render it from the source's subtype. Vector,
 * resource and painter sources go to the Material3 Icon, while remote sources go to RemoteIcon,
 * which loads the URL with Coil's AsyncImage. AppIcon builds one sized modifier and passes it,
 * along with the caller's tint, to whichever branch runs.
 */
package app.core

import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import coil3.compose.AsyncImage

@Composable
fun AppIcon(
    icon: IconSource,
    modifier: Modifier = Modifier,
    tint: Color = Color.Unspecified,
) {
    // The 20dp size is added only when the source's size mode is not Intrinsic, so intrinsic icons
    // keep the size they measure to.
    val sizedModifier = modifier.modifyIf(icon.sizeMode != IconSource.SizeMode.Intrinsic) { size(20.dp) }
    when (icon) {
        is IconSource.VectorIconSource -> Icon(
            imageVector = icon.imageVector,
            contentDescription = icon.contentDescription,
            modifier = sizedModifier,
            tint = tint,
        )

        is IconSource.IconSourceResource -> Icon(
            painter = painterResource(icon.resId),
            contentDescription = icon.contentDescription,
            modifier = sizedModifier,
            tint = tint,
        )

        is IconSource.IconSourceVector -> Icon(
            painter = icon.painter,
            contentDescription = icon.contentDescription,
            modifier = sizedModifier,
            tint = tint,
        )

        is IconSource.IconSourceRemote ->
            RemoteIcon(
                url = icon.url,
                contentDescription = icon.contentDescription,
                modifier = sizedModifier,
                errorPainter = icon.error,
                placeholderPainter = icon.placeholder,
                tint = tint,
            )
    }
}

/**
 * One painter can cover loading, failure and a null model, because the placeholder defaults to
 * errorPainter. The theme icon size is appended after any size the caller already set. A tint that
 * is null or Unspecified leaves the image uncolored.
 */
@Composable
fun RemoteIcon(
    url: String,
    contentDescription: String?,
    modifier: Modifier = Modifier,
    errorPainter: Painter? = null,
    placeholderPainter: Painter? = errorPainter,
    tint: Color? = null,
) = AsyncImage(
    model = url,
    contentDescription = contentDescription,
    modifier = modifier.size(AppTheme.dimens.icon),
    placeholder = placeholderPainter,
    error = errorPainter,
    fallback = errorPainter,
    contentScale = ContentScale.Fit,
    // An unspecified tint means no color filter
    colorFilter = tint?.takeIf { it != Color.Unspecified }?.let { ColorFilter.tint(it) },
)
