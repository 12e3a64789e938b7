/*
 * Gson maps the "result" and "error" JSON fields; absent fields keep their Kotlin defaults.
 */
package com.garvivan.mwcapp.serveraccess

import com.google.gson.annotations.SerializedName

data class FrPhotoCompareResponseRestModel(
    @SerializedName("result")
    val result: Boolean = false,
    @SerializedName("error")
    val error: String = ""
)
