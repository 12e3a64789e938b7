package app.core

import com.google.gson.annotations.SerializedName

/**
 * Push notification token and its type
 */
data class PushData(
    @SerializedName("token")
    val token:String,
    @SerializedName("tokenType")
    val tokenType:String
)
