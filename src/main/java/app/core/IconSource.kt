package app.core

import androidx.annotation.DrawableRes
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.graphics.vector.ImageVector

/**
 * What AppIcon draws: a vector, a drawable resource, a painter or a remote image. Every kind but
 * an intrinsic one is drawn at the icon size AppIcon gives it.
 */
sealed class IconSource {
    abstract val contentDescription: String?
    open val sizeMode: SizeMode get() = SizeMode.Fixed

    enum class SizeMode { Fixed, Intrinsic }

    data class VectorIconSource(val imageVector: ImageVector, override val contentDescription: String?) : IconSource()

    data class IconSourceResource(@DrawableRes val resId: Int, override val contentDescription: String?) : IconSource()

    data class IconSourceVector(val painter: Painter, override val contentDescription: String?) : IconSource()

    data class IconSourceRemote(
        val url: String,
        override val contentDescription: String?,
        val error: Painter? = null,
        val placeholder: Painter? = error,
    ) : IconSource()
}
