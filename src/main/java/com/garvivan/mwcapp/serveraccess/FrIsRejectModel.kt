/*
 * Holds one Gson-parsed flag, "isFrRejected", which is false when the field is absent.
 */
package com.garvivan.mwcapp.serveraccess

import com.google.gson.annotations.SerializedName

data class FrIsRejectModel(
    @SerializedName("isFrRejected")
    val isFrRejected: Boolean = false
)
