/*
 * Holds image dimensions and a URL read from a JSON object, and toJson writes the same keys back
 * out. The secondary constructor passes an empty JsonObject so every field starts at its default,
 * then overwrites each field with its argument. The url getter appends the session id as an auth
 * query parameter only when requireAuth is set, while equality and hashing use plainUrl and ignore
 * the session.
 */
package app.core

import com.google.gson.JsonElement
import com.google.gson.JsonObject

class Thumbnail(private val context: SessionState,
                obj: JsonObject,
                private val requireAuth: Boolean) {
    var maxWidth = JsonUtils.getInt(obj, "width", 0)
        private set
    var maxHeight = JsonUtils.getInt(obj, "height", 0)
        private set
    /**
     * A missing real_width or real_height defaults to -1, unlike width and height, which default
     * to 0.
     */
    var realWidth = JsonUtils.getInt(obj, "real_width", -1)
        private set
    var realHeight = JsonUtils.getInt(obj, "real_height", -1)
        private set
    var plainUrl: String = JsonUtils.getString(obj, "url", "")
        private set

    constructor(context: SessionState,
                requireAuth: Boolean,
                maxWidth: Int = 0,
                maxHeight: Int = 0,
                realWidth: Int = -1,
                realHeight: Int = -1,
                plainUrl: String = "") : this(context, JsonObject(), requireAuth) {
        this.maxWidth = maxWidth
        this.maxHeight = maxHeight
        this.realWidth = realWidth
        this.realHeight = realHeight
        this.plainUrl = plainUrl
    }

    /**
     * Evaluated on every read, so it reflects the current context.sessionId; for example, plainUrl
     * img.jpg with session id 42 yields img.jpg?auth=42.
     */
    val url: String
        get() = if (requireAuth) {
            "$plainUrl?auth=${context.sessionId}"
        } else {
            plainUrl
        }

    override fun equals(o: Any?): Boolean {
        if (this === o) return true
        if (o == null || javaClass != o.javaClass) return false
        val thumbnail = o as Thumbnail
        if (requireAuth != thumbnail.requireAuth) return false
        if (maxWidth != thumbnail.maxWidth) return false
        if (maxHeight != thumbnail.maxHeight) return false
        if (realWidth != thumbnail.realWidth) return false
        if (realHeight != thumbnail.realHeight) return false
        return plainUrl == thumbnail.plainUrl
    }

    /**
     * Omits requireAuth, so rebuilding a Thumbnail from this JSON requires passing that flag
     * separately.
     */
    fun toJson(): JsonElement {
        val obj = JsonObject()
        obj.addProperty("width", maxWidth)
        obj.addProperty("height", maxHeight)
        obj.addProperty("real_width", realWidth)
        obj.addProperty("real_height", realHeight)
        obj.addProperty("url", plainUrl)
        return obj
    }

    override fun hashCode(): Int {
        return HashUtils.hash(maxWidth, maxHeight, realWidth, realHeight, plainUrl, requireAuth)
    }

    override fun toString(): String {
        return "Thumbnail(requireAuth=$requireAuth, maxWidth=$maxWidth, maxHeight=$maxHeight, " +
                "realWidth=$realWidth, realHeight=$realHeight, plainUrl='$plainUrl')"
    }
}
