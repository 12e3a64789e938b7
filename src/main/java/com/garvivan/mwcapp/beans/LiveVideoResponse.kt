/*
 * Carries live video state, video and chat URLs, and file groups.
 */
package com.garvivan.mwcapp.beans

data class LiveVideoResponse(
    val state: String,
    val videoUrl: String,
    val chatUrl: String,
    val videos: List<LiveVideoFiles>,
)
