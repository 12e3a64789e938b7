package com.garvivan.mwcapp.beans

/**
 * Represents authentication token information.
 *
 * @param token The authentication token
 * @param refreshToken Token used to refresh the authentication token
 * @param expires Timestamp when the token expires
 */
data class AuthTokenModel(
    val token: String?,
    val refreshToken: String?,
    val expires: Long?
)
