/*
 * Groups recommended ids per category; profile recommendations may be absent and default to null.
 */
package com.garvivan.mwcapp.serveraccess.restobjects

data class RestRecommendationContainer(
    val speakerRecommendations: List<Long>,
    val sessionRecommendations: List<Long>,
    val exhibitorRecommendations: List<Long>,
    val tagsRecommendations: List<Long>,
    val profileRecommendations: List<Long>? = null
)
