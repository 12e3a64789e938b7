/*
 * Closed set of playback outcomes: one live link, two kinds of on-demand link lists, or an error,
 * so a when over it can be exhaustive.
 */
package com.garvivan.mwcapp.beans

sealed class VideoStream {
    class VideoLive(val link: String) : VideoStream()

    class VideoOnDemandAuto(val links: List<String>) : VideoStream()

    class VideoOnDemandFixed(val links: List<String>) : VideoStream()

    object VideoError : VideoStream()
}
