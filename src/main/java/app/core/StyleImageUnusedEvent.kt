/*
 * Holds an event's begin time, optional end time and id, which Gson reads from JSON keys of the
 * same names. Instances are compared, hashed and printed by all three fields.
 */
package app.core

import com.google.gson.annotations.SerializedName

internal class StyleImageUnusedEvent(
    @SerializedName("begin") private val begin: Long,
    @SerializedName("end") private val end: Long?,
    @SerializedName("id") private val id: String
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is StyleImageUnusedEvent) return false
        if (begin != other.begin) return false
        if (end != other.end) return false
        if (id != other.id) return false
        return true
    }

    override fun hashCode(): Int {
        var result = begin.hashCode()
        // A null end adds 0 to the hash, which matches equals, where two null ends count as equal.
        result = 31 * result + (end?.hashCode() ?: 0)
        result = 31 * result + id.hashCode()
        return result
    }

    override fun toString(): String {
        return "StyleImageUnusedEventData(" +
                "begin=$begin, " +
                "end=$end, " +
                "id=$id" +
                ")"
    }
}
