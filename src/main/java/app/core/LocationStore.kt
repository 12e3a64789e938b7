package app.core

import com.quadarix.core.MPLocation

/** The locations the map's category filter shows (PoiFilterCollector, when a category has several). */
object LocationStore {
    private val locations = ArrayList<MPLocation?>()

    fun setLocations(locations: List<MPLocation?>) {
        this.locations.clear()
        this.locations.addAll(locations)
    }
}
