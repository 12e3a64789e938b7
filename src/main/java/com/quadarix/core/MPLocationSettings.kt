package com.quadarix.core

import com.google.gson.annotations.SerializedName

/**
 * POJO for Location settings JSON structure.
 *
 */
data class MPLocationSettings(
        @SerializedName("selectable")
        var selectable: Boolean?
)
