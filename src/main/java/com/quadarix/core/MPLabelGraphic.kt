/*
 * Describes a nine-patch label image as read by Gson, and tells registered listeners whenever the
 * background image is assigned. stretchX, stretchY and content are fixed at construction, and only
 * backgroundImage can change. equals and hashCode compare array contents, so two graphics holding
 * the same values are equal.
 */
package com.quadarix.core

import com.google.gson.annotations.SerializedName
import java.util.ArrayList

/**
 * Label graphic styled using a 9-patch approach: stretchable regions along X and Y and a content
 * area, laid over a background image.
 */
class MPLabelGraphic(backgroundImage: String,
                     @field:SerializedName("stretchX")
                     val stretchX: Array<IntArray>,
                     @field:SerializedName("stretchY")
                     val stretchY: Array<IntArray>,
                     @field:SerializedName("content")
                     val content: IntArray) {

    @field:SerializedName("backgroundImage")
    var backgroundImage: String = backgroundImage
        set(backgroundImage) {
            // Explicit setter in order to dispatch change to Listeners
            field = backgroundImage
            // Every assignment notifies the listeners, even when the new value equals the old one,
            // and each listener runs on the caller's thread.
            for (listener in ensureListeners()) {
                listener.onResult()
            }
        }

    private var listeners: MutableList<MPReadyListener>? = null
    /**
     * Creates the list on first use, so adding, removing and notifying never see null.
     */
    private fun ensureListeners(): MutableList<MPReadyListener> {
        var listeners_ = listeners
        if (listeners_ == null) {
            listeners_ = ArrayList()
            listeners = listeners_
        }
        return listeners_
    }

    fun addImageChangedListener(listener: MPReadyListener) {
        ensureListeners().add(listener)
    }

    fun removeImageChangedListener(listener: MPReadyListener) {
        ensureListeners().remove(listener)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as MPLabelGraphic

        if (backgroundImage != other.backgroundImage) return false
        if (!stretchX.contentDeepEquals(other.stretchX)) return false
        if (!stretchY.contentDeepEquals(other.stretchY)) return false
        if (!content.contentEquals(other.content)) return false

        return true
    }

    override fun hashCode(): Int {
        var result = backgroundImage.hashCode()
        // contentDeepHashCode matches the contentDeepEquals used for the nested arrays, so equal
        // graphics get equal hashes.
        result = 31 * result + stretchX.contentDeepHashCode()
        result = 31 * result + stretchY.contentDeepHashCode()
        result = 31 * result + content.contentHashCode()
        return result
    }
}
