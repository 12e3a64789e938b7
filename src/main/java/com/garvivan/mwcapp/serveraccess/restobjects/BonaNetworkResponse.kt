/*
 * Generic serializable response envelope; defaults let absent fields decode as false, zero or
 * null.
 */
package com.garvivan.mwcapp.serveraccess.restobjects

import kotlinx.serialization.Serializable

@Serializable
data class BonaNetworkResponse<T>(
    val success: Boolean = false,
    val timestamp: Long = 0,
    val elements: Int = 0,
    val responseData: T? = null,
    val errorData: BonaErrorDataKt? = null
)
