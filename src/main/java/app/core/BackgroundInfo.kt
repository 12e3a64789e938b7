package app.core

/**
 * An event's header look: a background image and the colour drawn under it (or instead of it).
 */
data class BackgroundInfo(val imageUrl: String?, val color: Int?) {
    val url: String?
        get() = imageUrl
}
