/*
 * Holds recommended speakers, sessions, exhibitors, interests and profiles together in one
 * immutable value, and every list has a default when omitted.
 */
package com.garvivan.mwcapp.beans

import com.garvivan.mwcapp.domainentities.entities.Exhibitor
import com.garvivan.mwcapp.domainentities.entities.Interest
import com.garvivan.mwcapp.domainentities.entities.Session
import com.garvivan.mwcapp.domainentities.entities.Speaker
import com.garvivan.mwcapp.serveraccess.restobjects.entities.RestProfile

data class RecommendationContainer(
    val speakerRecommendations: List<Speaker> = emptyList(),
    val sessionRecommendations: List<Session> = emptyList(),
    val exhibitorRecommendations: List<Exhibitor> = emptyList(),
    val tagsRecommendations: List<Interest>? = null,
    val profileRecommendations: List<RestProfile>? = null
)
