package app.core

/** Keys of the credentials the login presenter hands back with a failed login. */
object LoginKeys {
    @JvmStatic
    fun usernameKey(): String = "username"

    @JvmStatic
    fun passwordKey(): String = "password"
}
