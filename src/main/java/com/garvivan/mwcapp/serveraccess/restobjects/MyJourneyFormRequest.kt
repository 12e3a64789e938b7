/*
 * Carries a day value and a Long list of dietary restrictions, empty by default.
 */
package com.garvivan.mwcapp.serveraccess.restobjects

data class MyJourneyFormRequest(
    val day : Long,
    val dietaryRestrictions: List<Long> = emptyList()
)
