// Stand-in for the Mapbox Maps SDK v11 (not served): style sources and their lookup.
package com.mapbox.maps.extension.style.sources

import com.mapbox.maps.MapboxStyleManager
import com.mapbox.maps.StyleAccess

abstract class Source(val sourceId: String) {
    var delegate: MapboxStyleManager? = null
}

fun MapboxStyleManager.addSource(source: Source) = StyleAccess.insertSource(this, source)

fun MapboxStyleManager.getSource(sourceId: String): Source? = StyleAccess.source(this, sourceId)

inline fun <reified T : Source> MapboxStyleManager.getSourceAs(sourceId: String): T? = getSource(sourceId) as? T
