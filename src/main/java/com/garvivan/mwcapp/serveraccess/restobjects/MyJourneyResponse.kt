/*
 * Holds a journey response: two item lists, an optional code, the event day and a refresh flag.
 */
package com.garvivan.mwcapp.serveraccess.restobjects

import com.garvivan.mwcapp.serveraccess.restobjects.syncEntities.RestEventDay

data class MyJourneyResponse(
    val myJourney1: List<MyJourneyResponseItem>,
    val myJourney2: List<MyJourneyResponseItem>,
    val code: Int?,
    val eventDay: RestEventDay,
    val canRefresh: Boolean,

)
