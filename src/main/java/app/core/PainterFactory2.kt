/*
 * Turns a loaded image result into a Compose Painter. Bitmaps go to BitmapPainter, resource
 * drawables to DrawablePainter, and anything else to FallbackPainter. toNativeCanvas exposes the
 * Android canvas behind a Compose canvas.
 */
package app.core

import android.content.Context
import android.graphics.Canvas
import androidx.compose.ui.graphics.FilterQuality
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.nativeCanvas
import androidx.compose.ui.graphics.painter.BitmapPainter
import androidx.compose.ui.graphics.painter.Painter

fun createPainter(
    drawable: DrawableResult,
    context: Context,
    filterQuality: FilterQuality = DrawScope.DefaultFilterQuality
): Painter {
    // filterQuality affects only the BitmapImage branch.
    return when (drawable) {
        is BitmapImage -> {
            BitmapPainter(
                image = drawable.bitmap.asImageBitmap(),
                filterQuality = filterQuality
            )
        }
        is ResourceDrawable -> {
            // mutate gives this painter its own drawable state, so changes made while drawing do
            // not reach other drawables built from the same resource.
            val loadedDrawable = DrawableFactory.create(drawable, context.resources)
                .mutate()

            DrawablePainter(loadedDrawable)
        }
        else -> {
            FallbackPainter(drawable)
        }
    }
}

fun toNativeCanvas(canvas: androidx.compose.ui.graphics.Canvas): Canvas {
    return canvas.nativeCanvas
}
