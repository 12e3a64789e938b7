/*
 * Holds a map tile's zoom and x/y indices, read by Gson from JSON keys z, x and y.
 */
package app.core

import com.google.gson.annotations.SerializedName

data class TileId(
    @SerializedName(value = "z") val zoom: Long,
    @SerializedName(value = "x") val tileX: Long,
    @SerializedName(value = "y") val tileY: Long,
) {
    override fun toString(): String = "TileID(zoom=$zoom, x=$tileX, y=$tileY)"
}
