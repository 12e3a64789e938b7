/*
 * Models one access-detail response as a data class of twelve fields, each of them nullable.
 */
package com.garvivan.mwcapp.serveraccess.restobjects

/**
 * No property has a default value, so every argument must be passed, though null is accepted for
 * any of them.
 */
data class AccessDetailResponse(
    val canAccessPhysically: Boolean?,
    val sessionLevelText: String?,
    val passesWithAccess: String?,
    val accessDetailText: String?,
    val buttonAction: String?,
    val buttonText: String?,
    val preRegisterStatusText: String?,
    val preregisterStatus: String?,
    val virtualAvailability: String?,
    val virtualClosedReasonText: String?,
    val hasTranscription: Boolean?,
    val transcriptionUrl: String?
)
