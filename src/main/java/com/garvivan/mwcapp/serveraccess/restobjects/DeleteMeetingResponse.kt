/*
 * Holds only a success flag; as a plain class it uses reference equality.
 */
package com.garvivan.mwcapp.serveraccess.restobjects

class DeleteMeetingResponse(
    val success: Boolean
)
