/*
 * Image style values, where each constant's Gson name matches its value string.
 */
package app.core

import com.google.gson.annotations.SerializedName

enum class ImageStyle(val value: String) {
    @SerializedName("partial")
    PARTIAL("partial"),

    @SerializedName("full")
    FULL("full");
}
