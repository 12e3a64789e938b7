/*
 * Serializable error payload; each field defaults to null, so decoding accepts input with any of
 * its keys missing.
 */
package com.garvivan.mwcapp.serveraccess.restobjects

import kotlinx.serialization.Serializable

@Serializable
data class BonaErrorDataKt(
    val code: Int? = null,
    val message: String? = null,
    val exceptionClassName: String? = null
)
