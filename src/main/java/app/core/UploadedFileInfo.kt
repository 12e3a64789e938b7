/*
 * Reads an uploaded file's JSON description into typed fields, writes it back with toJson, and
 * compares instances by value. Each field falls back from a file_ prefixed key to a bare key and
 * then to a default, so sparse input still constructs. The session state supplies the session id
 * for urlWithAuth and is passed to each Thumbnail, but equality and hashing ignore it.
 */
package app.core

import com.google.gson.JsonObject

/**
 * Class for uploaded file information.
 */
class UploadedFileInfo {
    private val context: SessionState2
    val requireAuth: Boolean
    val url: String
    val thumbnails: List<Thumbnail>

    /**
     * The filename of the uploaded file.
     */
    val fileName: String
    val fileType: String
    val fileSize: Int

    /**
     * For url "/files/a" with requireAuth true, the result is "/files/a?auth=" followed by the
     * session id, which is read at each access rather than stored.
     */
    val urlWithAuth: String
        /**
         * Returns [url] with the authentication info as a query parameter if the uploaded file requires authentication
         *
         * @return [url] with the authentication info as a query parameter
         */
        get() = if (this.requireAuth) "${this.url}?auth=${this.context.sessionId}" else this.url

    constructor(context: SessionState2, obj: JsonObject) {
        this.context = context
        this.requireAuth = JsonUtils2.getBoolean(obj, "require_auth", false)
        this.url = JsonUtils2.getString(obj, "url", "")
        // Each thumbnail receives this object's requireAuth, so that field must be assigned before
        // this line runs.
        this.thumbnails = JsonUtils2.getObjects(obj, "thumbnails", emptyList()).map {
            Thumbnail(context, it, this.requireAuth)
        }
        // For example, JSON with only "name": "a.pdf" gives fileName "a.pdf", and JSON with
        // neither key gives "File".
        this.fileName = JsonUtils2.getStringOrNull(obj, "file_name") ?: JsonUtils2.getStringOrNull(obj, "name") ?: "File"
        this.fileType = JsonUtils2.getStringOrNull(obj, "file_type") ?: JsonUtils2.getStringOrNull(obj, "type") ?: ""
        this.fileSize = JsonUtils2.getIntOrNull(obj, "file_size") ?: JsonUtils2.getIntOrNull(obj, "size") ?: 0
    }

    /**
     * Only the file_ prefixed keys are written, so input read through the bare fallback keys comes
     * back in prefixed form.
     */
    fun toJson(): JsonObject {
        return JsonObject().also {
            it.addProperty("require_auth", this.requireAuth)
            it.addProperty("url", this.url)
            it.addProperty("file_name", this.fileName)
            it.addProperty("file_type", this.fileType)
            it.addProperty("file_size", this.fileSize)
            it.add("thumbnails", JsonArrays.toJsonArray(this.thumbnails.map { thumbnail -> thumbnail.toJson() }))
        }
    }

    override fun hashCode(): Int =
        HashUtils.generateHashCode(
            this.requireAuth,
            this.url,
            this.thumbnails,
            this.fileName,
            this.fileType,
            this.fileSize
        )

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Compares exact classes rather than using is, so a subclass instance never equals a base
        // instance.
        if (this.javaClass != other?.javaClass) return false

        other as UploadedFileInfo

        if (this.requireAuth != other.requireAuth) return false
        if (this.url != other.url) return false
        if (this.thumbnails != other.thumbnails) return false
        if (this.fileName != other.fileName) return false
        if (this.fileType != other.fileType) return false
        if (this.fileSize != other.fileSize) return false

        return true
    }

}
