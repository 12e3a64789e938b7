package app.core

/**
 * A time of day picked on the meeting form (hour 0-23, minute). toMillis is its offset from the
 * day's start, which MeetingDraft adds to the picked date; later times compare greater.
 */
data class TimeOfDay(val hour: Int, val minute: Int) : Comparable<TimeOfDay> {
    fun toMillis(): Long = (hour * 60L + minute) * 60_000L

    override fun compareTo(other: TimeOfDay): Int = compareValuesBy(this, other, TimeOfDay::hour, TimeOfDay::minute)
}
