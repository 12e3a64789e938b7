package com.quadarix.core

import android.graphics.Bitmap
import java.util.UUID

/**
 * Implementation of the physical stop at the leg boundaries.
 *
 *
 * @param anchor Latlng position for rendering the model anchor.
 * @param image Image to use in rendering.
 * @param label (optional) label descriptor.
 */
class MPStopModel(
        /**
         * @return The anchor position of the stop model rendering.
         */
        val anchor: MPPoint,
        /**
         * The image used for rendering the stop model.
         *
         * @return The image used for rendering the stop model
         */
        val image: Bitmap,
        /**
         * An optional label describing the stops content.
         *
         * @return The label describing the stop content or null if not set.
         */
        val label: String? = null
) {
    constructor(anchor: MPPoint, image: Bitmap) : this(anchor, image, null)

    /**
     * @return The unique id of the stop model rendering.
     */
    var id: String = UUID.randomUUID().toString()

    /**
     * Null until assigned; this class never sets it.
     */
    var legIndex: Int? = null

    /**
     * The iconId of the stop model rendering.
     *
     * @return The unique icon id of the stop model rendering.
     */
    var iconId: String? = null
    /**
     * Defaults to CENTER. The side used as the anchor follows MPIconPlacement.convertToString.
     */
    var iconPlacement: MPIconPlacement = MPIconPlacement.CENTER
}
