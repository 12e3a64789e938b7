/*
 * Holds one data-loaded event with its time range, source id, content kind, optional loaded flag
 * and tile id, mapped to JSON keys through Gson annotations.
 */
package app.core

import com.google.gson.annotations.SerializedName

@EventModel
data class SourceDataLoadedEvent(
    @SerializedName("begin")
    val begin: Long,
    @SerializedName("end")
    val end: Long?,
    @SerializedName("id")
    val id: String,
    @SerializedName("type")
    val type: ContentKind,
    @SerializedName("loaded")
    val loaded: Boolean?,
    @SerializedName("tile-id")
    val tileID: TileId?
) {
    /**
     * The text uses the name SourceDataLoadedEventData, which differs from the class name.
     */
    override fun toString(): String =
        "SourceDataLoadedEventData(begin=$begin, end=$end, id=$id, type=$type, loaded=$loaded, tileID=$tileID)"
}
