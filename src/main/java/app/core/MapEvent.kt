package app.core

/** Asks to open the device's map app at a point with its label (EventCollector does). */
data class MapEvent(val point: Coordinates, val label: String)
