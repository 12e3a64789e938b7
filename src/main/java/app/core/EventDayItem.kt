package app.core

/** A day of the event on the journey form; one is chosen at a time. */
data class EventDayItem(val id: Long, val date: String, val selected: Boolean = false)

/** A food availability (dietary option) on the journey form; any number can be chosen. */
data class DietaryItem(val id: Long, val name: String, val iconUrl: String?, val selected: Boolean = false)
