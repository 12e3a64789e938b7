package app.core

/** What the login screens ask of the login presenter. */
interface LoginContract {
    fun login(username: String, password: String)

    fun socialLogin(loginType: LoginType, socialToken: String, socialId: String)

    fun credentialLogin(loginType: LoginType, username: String, password: String, socialToken: String, socialId: String)

    fun socialPair(loginType: LoginType, idSocial: String, tokenSocial: String, userToken: String)

    fun cancel()
}
