package app.core

/** How the user signs in; its name is the login request's type: UP email and password, LI LinkedIn. */
enum class LoginType {
    UP,
    LI
}
