package app.core

import com.garvivan.mwcapp.domainentities.entities.EventDay

/** Picks the day the agenda opens on. */
object CombinedSessionLoader {
    private const val DAY_MILLIS = 24 * 60 * 60 * 1000L

    /**
     * The event day of today when it has sessions; before the event the pre-event sessions (-3),
     * after it the post-event ones (-4), when they have some; else the first day with sessions;
     * -1 when no day has any. sessionsOf gives the sessions of a day id.
     */
    fun findDefaultDayId(
        preDays: List<EventDay>,
        onsiteDays: List<EventDay>,
        postDays: List<EventDay>,
        sessionsOf: (Long) -> List<*>,
    ): Long {
        val now = System.currentTimeMillis()
        val candidates = buildList {
            if (preDays.isNotEmpty()) add(-3L)
            onsiteDays.forEach { add(it.id) }
            if (postDays.isNotEmpty()) add(-4L)
        }
        val first = onsiteDays.firstOrNull()?.runningTime
        val last = onsiteDays.lastOrNull()?.runningTime
        val today = when {
            first != null && now < first -> -3L
            last != null && now >= last + DAY_MILLIS -> -4L
            else -> onsiteDays.firstOrNull { now >= it.runningTime && now < it.runningTime + DAY_MILLIS }?.id
        }
        if (today != null && today in candidates && sessionsOf(today).isNotEmpty()) return today
        return candidates.firstOrNull { sessionsOf(it).isNotEmpty() } ?: -1L
    }
}
