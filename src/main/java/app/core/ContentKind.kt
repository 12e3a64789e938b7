/*
 * Two content kinds, each serialized by Gson under its own value string.
 */
package app.core

import com.google.gson.annotations.SerializedName

@Serializable
enum class ContentKind(val value: String) {
    @SerializedName("metadata") METADATA("metadata"),
    @SerializedName("tile") TILE("tile"),
}
