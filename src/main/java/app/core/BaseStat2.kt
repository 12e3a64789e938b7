/*
 * Base for mergeable stats keyed by day; type and timestamp, defaulting to now, go to StatEntry.
 */
package app.core

import com.google.gson.annotations.SerializedName

abstract class BaseStat2(
    @field:SerializedName("statType")
    private val statType2: StatEventType,
    ts: Long = SystemClock.currentTimeMillis()
) : StatEntry(
    entryTimeMs = ts,
    statType = statType2
) {

    abstract fun combine(stat: BaseStat2): BaseStat2

    fun buildKey(): String {
        // A null formatting result yields an empty key.
        val timeKey = DateFormatter.format(
            timestamp,
            "yyyyMMdd"
        ) ?: return ""
        // The key is the yyyyMMdd date, an underscore, then the stat type's value.
        val statKey = "$timeKey" + "_" + statType2.value
        return statKey
    }
}
