package com.garvivan.mwcapp.features.meetings

import app.core.Preferences
import com.garvivan.mwcapp.beans.UserProfile
import com.garvivan.mwcapp.serveraccess.restobjects.AttendeeResponse
import com.garvivan.mwcapp.serveraccess.restobjects.LoginRequest
import com.garvivan.mwcapp.serveraccess.restobjects.entities.RestRegistration
import core.BonaClient

/** The meeting tests' log-in: an account of the stand-in, registered with networking on (event 25). */
object MeetingTestAccounts {
    fun logIn(user: String, password: String, id: Long) {
        val request = LoginRequest()
        request.type = "UP"
        request.username = user
        request.password = password
        val login = BonaClient.getMiddlewareApi().login(25L, request).execute().body()!!
        Preferences.putString("auth_token_user", login.responseData.tokenAuth.accessToken)
        Preferences.putString("refresh_token_user", login.responseData.tokenAuth.refreshToken)
        Preferences.putLong("auth_token_expires", System.currentTimeMillis() + 3_600_000L)
        val attendee = AttendeeResponse()
        attendee.id = id
        attendee.userId = id.toString()
        attendee.isNetworkingEnabled = true
        attendee.registration = RestRegistration(null, null, "REGISTERED", 0L, null, null, null, false, null, false)
        UserProfile.updateFromServer(attendee)
    }
}
