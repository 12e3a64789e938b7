package com.garvivan.mwcapp.serveraccess.restobjects.entities

/**
 * A REST-calls response placeholder indicating just the boolean success.
 */
data class SuccessData(
    val success: Boolean
)
