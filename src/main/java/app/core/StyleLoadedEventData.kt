/*
 * Holds a style load's begin and end values for Gson; end may be null.
 */
package app.core

import com.google.gson.annotations.SerializedName

@StandardMeta
data class StyleLoadedEventData(
    @SerializedName("begin")
    private val begin: Long,
    @SerializedName("end")
    private val end: Long?
)
