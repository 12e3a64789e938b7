/*
 * Pairs a GeoJSON feature collection with a string id as a marker; getId returns that id, and
 * throws if the no-argument constructor was used, since the id is never set.
 */
package com.quadarix.mapbox

import com.mapbox.geojson.FeatureCollection
import com.quadarix.core.models.MPIMarker

class MPPointAnnotation() : MPIMarker {
    private lateinit var mId: String
    private lateinit var featureCollection: FeatureCollection

    constructor(featureCollection: FeatureCollection, id: String) : this() {
        mId = id
        this.featureCollection = featureCollection
    }

    override fun getId(): String {
        return mId
    }
}
