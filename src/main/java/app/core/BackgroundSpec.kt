package app.core

/**
 * A promoted exhibitor's header: an image (with a colour over it), a plain colour, or none.
 */
sealed class BackgroundSpec {
    data class ImageBackground(val url: String, val filterColor: Int?) : BackgroundSpec()

    data class ColorBackground(val color: Int) : BackgroundSpec()

    data object NoBackground : BackgroundSpec()
}
