/*
 * Keeps composable lambdas in one object, so callers reuse the same instances instead of creating
 * them inline. Most of them are empty placeholders. One draws a loaded Coil image together with a
 * flipped copy, and the last two build a send icon and a button that wraps it.
 */
package app.core

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.outlined.Send
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.ContentScale
import coil3.compose.AsyncImagePainter
import coil3.compose.SubcomposeAsyncImageContent
import coil3.compose.SubcomposeAsyncImageScope

/**
 * Composable lambdas shared by the sliding card scaffold.
 */
internal object SlidingCardScaffoldSingletons {
    val placeholderContent104: @Composable () -> Unit = {}

    val placeholderContent105: @Composable () -> Unit = {}

    val placeholderContent137: @Composable () -> Unit = {}

    val placeholderContent138: @Composable () -> Unit = {}

    val placeholderContent173: @Composable () -> Unit = {}

    val placeholderContent174: @Composable () -> Unit = {}

    /**
     * Reads the painter's state as Compose state, so the slot recomposes when loading finishes.
     * Until the state is Success, nothing at all is drawn, not even loading or error content.
     */
    val subcomposeImageSlot: @Composable SubcomposeAsyncImageScope.() -> Unit = {
        val state by painter.state.collectAsState()
        // Once loaded, the image is drawn with a vertically mirrored copy below it.
        if (state is AsyncImagePainter.State.Success) {
            Column {
                SubcomposeAsyncImageContent(
                    modifier = Modifier.fillMaxWidth(),
                    alignment = Alignment.TopCenter,
                    contentScale = ContentScale.FillWidth,
                )
                // Scaling Y by -1 in the graphics layer flips only the drawing, not the layout, so
                // the copy still takes its normal place below the first image in the Column.
                SubcomposeAsyncImageContent(
                    modifier = Modifier.fillMaxWidth().graphicsLayer { scaleY = -1.0f },
                    alignment = Alignment.BottomCenter,
                    contentScale = ContentScale.FillWidth,
                )
            }
        }
    }

    val sendIconContent: @Composable () -> Unit = {
        Icon(Icons.AutoMirrored.Outlined.Send, contentDescription = null)
    }

    /**
     * Passes the shared sendIconContent lambda as the button content instead of creating a new
     * one.
     */
    val iconButtonContent: @Composable () -> Unit = {
        IconButton(onClick = {}, content = sendIconContent)
    }
}
