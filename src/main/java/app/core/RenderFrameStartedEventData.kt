/*
 * Holds an event's begin value and optional end value, read by Gson under the names begin and end,
 * with value equality and hashing over both fields.
 */
package app.core

import com.google.gson.annotations.SerializedName

@SerializationConstructor
class RenderFrameStartedEventData(
  @SerializedName("begin") private val begin: Long,
  @SerializedName("end") private val end: Long?
) {
  override fun toString(): String = "RenderFrameStartedEventData(begin=$begin, end=$end)"
  override fun hashCode(): Int {
    var result = begin.hashCode()
    // A null end contributes 0, so two events with the same begin and no end hash alike.
    result = 31 * result + (end?.hashCode() ?: 0)
    return result
  }

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is RenderFrameStartedEventData) return false
    if (begin != other.begin) return false
    if (end != other.end) return false
    return true
  }
}
