/*
 * Gson-mapped data for a finished render frame: begin, optional end, render mode, and repaint and
 * placement-change flags, read under their serialized names.
 */
package app.core

import com.google.gson.annotations.SerializedName

internal data class RenderFrameFinishedEventData(
    @SerializedName("begin")
    private val begin: Long,
    @SerializedName("end")
    private val end: Long?,
    @SerializedName("render-mode")
    private val renderMode: ImageStyle,
    @SerializedName("needs-repaint")
    private val needsRepaint: Boolean,
    @SerializedName("placement-changed")
    private val placementChanged: Boolean,
)
