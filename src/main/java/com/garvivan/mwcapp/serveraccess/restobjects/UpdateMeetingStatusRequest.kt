/*
 * Request body carrying a meeting's new status as an integer code.
 */
package com.garvivan.mwcapp.serveraccess.restobjects

data class UpdateMeetingStatusRequest(
    val status: Int,
)
