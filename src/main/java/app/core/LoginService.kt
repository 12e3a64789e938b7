package app.core

import android.content.Context

/** What follows an accepted login: store the tokens and load the user's data, then start the signed-in session. */
interface LoginService {
    fun login(authToken: String, refreshToken: String, expires: String): Resource<Any>

    fun onLoggedIn(context: Context, loginType: LoginType?, launchHome: Boolean)
}
