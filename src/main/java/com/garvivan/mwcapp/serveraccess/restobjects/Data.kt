/*
 * Holds a single error code string in a snake_case property.
 */
package com.garvivan.mwcapp.serveraccess.restobjects

data class Data(
    val error_code: String
)
