/*
 * Holds an event's begin value, optional end value and id, read by Gson under those serialized
 * names, with value equality over all three fields.
 */
package app.core

import com.google.gson.annotations.SerializedName

@SerializationConstructor
class StyleImageMissingEventData(
  @SerializedName("begin") private val begin: Long,
  @SerializedName("end") private val end: Long?,
  @SerializedName("id") private val id: String
) {
  override fun toString(): String = "StyleImageMissingEventData(begin=$begin, end=$end, id=$id)"
  override fun hashCode(): Int {
    var result = begin.hashCode()
    result = 31 * result + (end?.hashCode() ?: 0)
    // The id is folded in last and is never null, so it needs no null guard unlike end.
    result = 31 * result + id.hashCode()
    return result
  }

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is StyleImageMissingEventData) return false
    if (begin != other.begin) return false
    if (end != other.end) return false
    if (id != other.id) return false
    return true
  }
}
