/*
 * Closed set of meetings screen states; only Loaded carries data, a count.
 */
package com.garvivan.mwcapp.features.meetinglist.model

sealed class MeetingsScreenState {
    object Idle : MeetingsScreenState()
    object Loading : MeetingsScreenState()
    object Failed : MeetingsScreenState()
    /**
     * A class, not an object, so each instance holds its own count.
     */
    class Loaded(val count: Int) : MeetingsScreenState()
    object Empty : MeetingsScreenState()
}
